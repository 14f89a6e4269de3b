/*
 * Shows an attachment's name in a clickable text field that opens a file picker dialog, and
 * reports a picked file upward as a new AttachmentV2Data. Both public composables pass their data
 * to one private Field composable, which owns whether the dialog is shown.
 */
package com.zalvono.c2.password.core.ui.edit.field

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable

import com.zalvono.c2.composable.layout.C2TextField
import com.zalvono.c2.password.core.model.cipher.data.field.AttachmentData
import com.zalvono.c2.password.core.model.cipher.data.field.AttachmentV2Data
import com.zalvono.c2.password.core.ui.edit.dialog.AttachmentSelectDialog

import java.io.File

@Composable
fun AttachmentField(
    attachment: AttachmentData,
    enabled: Boolean = true,
    onUpdate: (AttachmentV2Data) -> Unit
) {
    // Legacy attachments always pass isLocal as false, so their dialog starts closed until the
    // field is clicked.
    Field(
        name = attachment.name,
        isLocal = false,
        enabled = enabled,
        onUpdate = onUpdate
    )
}

@Composable
fun AttachmentV2Field(
    attachmentV2: AttachmentV2Data,
    enabled: Boolean = true,
    onUpdate: (AttachmentV2Data) -> Unit
) {
    Field(
        name = attachmentV2.name,
        isLocal = attachmentV2.isLocal,
        enabled = enabled,
        onUpdate = onUpdate
    )
}

@Composable
private fun Field(
    name: String,
    isLocal: Boolean,
    enabled: Boolean,
    onUpdate: (AttachmentV2Data) -> Unit
) {
    // Seeded from isLocal only when first created, so a local attachment opens the picker at once;
    // rememberSaveable keeps the open state across recomposition and saved-state restore.
    val showDialog = rememberSaveable { mutableStateOf(isLocal) }
    C2TextField(
        value = name,
        resourceId = "attachment_name",
        onClick = { showDialog.value = true },
        enabled = enabled
    )
    if (showDialog.value) {
        AttachmentSelectDialog { file: File? ->
            showDialog.value = false
            // A null file, such as a cancelled pick, closes the dialog without calling onUpdate.
            file?.let {
                onUpdate(AttachmentV2Data(name = it.name, localPath = it))
            }
        }
    }
}

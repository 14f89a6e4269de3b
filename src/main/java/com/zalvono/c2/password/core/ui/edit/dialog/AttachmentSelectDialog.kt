/*
 * Shows a dialog that offers two ways to get an attachment and reports the result as a File
 * through onDismissRequest. Taking a picture first asks for camera permission, then has the camera
 * write into a file created in advance by the attachment handler. Choosing a file opens the system
 * content picker, and the chosen URI is copied into the session directory. Cancelling either path,
 * or dismissing the dialog, reports null.
 */
package com.zalvono.c2.password.core.ui.edit.dialog

import android.Manifest
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import com.zalvono.c2.composable.layout.C2AlertDialog
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.password.core.common.getFileUri
import com.zalvono.c2.password.core.ui.button.DialogOptionButton
import com.zalvono.c2.password.core.ui.R
import com.zalvono.c2.password.core.ui.util.LocalAttachmentHandler
import com.zalvono.c2.password.core.ui.util.PermissionActionEffect
import com.zalvono.c2.password.core.ui.util.PermissionActionState
import java.io.File

/**
 * An AlertDialog dialog to ask user to select taking picture or choosing a file.
 *
 * @param onDismissRequest The callback when the AlertDialog is dismissed, with the selected file or null.
 */
@Composable
fun AttachmentSelectDialog(
    onDismissRequest: (File?) -> Unit,
) {
    val context = LocalContext.current
    val attachmentHandler = LocalAttachmentHandler.current

    // rememberSaveable keeps the same target file across recomposition and configuration changes,
    // so the camera result refers to the file whose URI was launched.
    val file = rememberSaveable {
        attachmentHandler.createFile()
    }

    // GetContent returns a null URI when the user backs out, and that becomes null here.
    val getContentLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.GetContent()
    ) { result ->
        onDismissRequest(result?.let { attachmentHandler.copyToSessionDir(it) })
    }
    // TakePicture gives true only when an image was saved to the launched URI; otherwise the
    // pre-created file is not passed on.
    val takePictureLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.TakePicture()
    ) { result ->
        onDismissRequest(if (result) file else null)
    }

    val cameraActionState = remember { PermissionActionState() }
    // The camera launches only from onGranted, so pressing the button starts the permission flow
    // and not the camera itself.
    PermissionActionEffect(
        state = cameraActionState,
        permissions = listOf(Manifest.permission.CAMERA),
        onGranted = {
            takePictureLauncher.launch(getFileUri(context, file))
        }
    )

    // Tapping outside does not close the dialog, so only an explicit choice or a dismiss request
    // ends it.
    C2AlertDialog(
        title = getS(R.string.title__attachment_select),
        dismissOnClickOutside = false,
        onDismissRequest = { onDismissRequest(null) }
    ) {
        DialogOptionButton(
            text = getS(R.string.action__attachment_take_picture),
            resourceId = "take_photo",
            onClick = cameraActionState::start
        )
        DialogOptionButton(
            text = getS(R.string.action__attachment_choose_file),
            resourceId = "choose_file",
            onClick = { getContentLauncher.launch("*/*") }
        )
    }
}

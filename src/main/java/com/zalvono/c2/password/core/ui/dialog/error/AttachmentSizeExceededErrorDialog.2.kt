/*
 * Shows an alert saying an upload failed because the attachment was too big, with the size limit
 * filled into the description.
 */
package com.zalvono.c2.password.core.ui.dialog.error

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.password.core.ui.R
import com.zalvono.c2.password.core.ui.util.with

/**
 * Display text only, paired below with the "size_limit" key of the description resource.
 */
private const val FILE_SIZE_LIMIT = "10 MB"

/**
 * Dialog shown when users exceeded the file size during attachment.
 */
@Composable
fun AttachmentSizeExceededErrorDialog(
    onDismissRequest: () -> Unit
) {
    // Confirm and dismiss both call onDismissRequest, so the caller cannot tell which one closed
    // the dialog.
    C2AlertDialog(
        title = getS(R.string.error_title__failed_to_upload_due_to_attachment),
        text = {
            Text(text = with(
                R.string.description__exceeded_attachment_size_limit,
                "size_limit" to FILE_SIZE_LIMIT
            ))
        },
        onConfirmRequest = onDismissRequest,
        onDismissRequest = onDismissRequest
    )
}

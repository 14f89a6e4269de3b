/*
 * Shows a copy icon button that sends text to a ClipboardHandler obtained through Koin, with an
 * isSensitive flag passed along and the option of keeping only letters and digits.
 */
package com.zalvono.c2.password.core.ui.detail.action

import androidx.compose.runtime.Composable
import com.zalvono.c2.composable.layout.C2IconButton
import com.zalvono.c2.composable.util.getP
import com.zalvono.c2.password.core.ui.R
import com.zalvono.c2.password.core.ui.clipboard.ClipboardHandler
import org.koin.compose.koinInject

@Composable
fun CopyItemAction(
    content: String,
    isSensitive: Boolean = false,
    alphanumericOnly: Boolean = false,
    resourceId: String,
    onClick: () -> Unit = {},
) {
    val clipboardHandler = koinInject<ClipboardHandler>()

    C2IconButton(
        icon = getP(R.drawable.icn_copy),
        resourceId = "copy_$resourceId",
        contentDescription = "Copy $resourceId",
        onClick = {
            onClick()
            val finalContent = if (alphanumericOnly) {
                // Keeps only characters where isLetterOrDigit is true, so "1234-5678 90" becomes
                // "1234567890"; the caller's onClick has already run before this copy.
                content.filter { it.isLetterOrDigit() }
            } else {
                content
            }
            clipboardHandler.copy(finalContent, isSensitive)
        }
    )
}

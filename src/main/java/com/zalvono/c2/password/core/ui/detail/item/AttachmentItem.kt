/*
 * Renders an attachment as a detail row for two attachment data shapes, passing the label and the
 * attachment's own file name to Item. Preview and download actions are added only when all four
 * optional inputs are non-null. If any one of them is missing, the row shows just its text. The V2
 * variant also skips broken attachments entirely and draws nothing for them.
 */
package com.zalvono.c2.password.core.ui.detail.item

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.zalvono.c2.password.core.model.cipher.data.field.AttachmentData
import com.zalvono.c2.password.core.model.cipher.data.field.AttachmentV2Data
import com.zalvono.c2.password.core.ui.detail.action.DownloadItemAction
import com.zalvono.c2.password.core.ui.detail.action.PreviewItemAction

@Composable
fun AttachmentItem(
    name: String,
    content: AttachmentData,
    resourceId: String,
    hasRequestedNotificationPermission: Boolean?,
    onNotificationPermissionRequested: (() -> Unit)?,
    onPreview: ((AttachmentData) -> Unit)?,
    onDownload: ((AttachmentData) -> Unit)?,
) {
    // The name parameter is the row label, while content.name, the attachment's name, fills the
    // content slot.
    Item(
        name = name,
        content = content.name,
        resourceId = resourceId,
        rowContent = {
            if (hasRequestedNotificationPermission != null && onNotificationPermissionRequested != null &&
                onDownload != null && onPreview != null
            ) {
                // remember keeps one lambda instance while onPreview and content stay the same, so
                // recomposition does not hand PreviewItemAction a new callback each time.
                PreviewItemAction(remember(onPreview, content) { { onPreview(content) } })
                // DownloadItemAction gets both the has-requested flag and the request callback, so
                // the permission step is handled inside the action rather than here.
                DownloadItemAction(
                    isPermissionGranted = hasRequestedNotificationPermission,
                    onNotificationPermissionRequested = onNotificationPermissionRequested,
                    onClick = remember(onDownload, content) { { onDownload(content) } },
                )
            }
        }
    )
}

@Composable
fun AttachmentV2Item(
    name: String,
    content: AttachmentV2Data,
    resourceId: String,
    hasRequestedNotificationPermission: Boolean?,
    onNotificationPermissionRequested: (() -> Unit)?,
    onPreview: ((AttachmentV2Data) -> Unit)?,
    onDownload: ((AttachmentV2Data) -> Unit)?,
) {
    // Broken attachments are not shown.
    if (content.isBroken) return
    // Only non-broken content reaches this point, and the action gating matches AttachmentItem:
    // one null among the four inputs hides both actions.
    Item(
        name = name,
        content = content.name,
        resourceId = resourceId,
        rowContent = {
            if (hasRequestedNotificationPermission != null && onNotificationPermissionRequested != null &&
                onDownload != null && onPreview != null
            ) {
                PreviewItemAction(remember(onPreview, content) { { onPreview(content) } })
                DownloadItemAction(
                    isPermissionGranted = hasRequestedNotificationPermission,
                    onNotificationPermissionRequested = onNotificationPermissionRequested,
                    onClick = remember(onDownload, content) { { onDownload(content) } },
                )
            }
        }
    )
}

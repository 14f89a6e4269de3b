/*
 * Bundles the notification-permission state with the V1 and V2 preview and download callbacks that
 * AddonCipherDetail passes to attachment rows, so one nullable object supplies all of them.
 */
package com.zalvono.c2.password.core.ui.detail.type

import com.zalvono.c2.password.core.model.cipher.data.field.AttachmentData
import com.zalvono.c2.password.core.model.cipher.data.field.AttachmentV2Data

class AttachmentDownloaderInfo(
    val hasRequestedNotificationPermission: Boolean,
    val onNotificationPermissionRequested: () -> Unit,
    val onDownloadV1: (AttachmentData) -> Unit,
    val onDownloadV2: (AttachmentV2Data) -> Unit,
    val onPreviewV1: (AttachmentData) -> Unit,
    val onPreviewV2: (AttachmentV2Data) -> Unit
)

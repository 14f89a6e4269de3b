/*
 * Renders a cipher's custom-fields section. It first drops V2 attachments marked broken, then
 * shows a header and one row per remaining addon, picking the row type by addon subtype, and
 * finishes with the caller's footer. Attachment rows take their notification-permission flag and
 * their preview and download callbacks from the optional AttachmentDownloaderInfo. When that
 * object is null, all of those arguments are passed as null.
 */
package com.zalvono.c2.password.core.ui.detail.type

import androidx.compose.runtime.Composable
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.password.core.common.cipher.data.getFormatted
import com.zalvono.c2.password.core.model.cipher.data.field.CipherAddon
import com.zalvono.c2.password.core.ui.R
import com.zalvono.c2.password.core.ui.detail.item.AttachmentItem
import com.zalvono.c2.password.core.ui.detail.item.AttachmentV2Item
import com.zalvono.c2.password.core.ui.detail.item.PasswordItem
import com.zalvono.c2.password.core.ui.detail.item.TextItem
import com.zalvono.c2.password.core.ui.detail.item.TotpItem
import com.zalvono.c2.password.core.ui.detail.item.UrlItem
import com.zalvono.c2.password.core.ui.list.Header

/**
 * Each row gets a fixed tag string for its type. AutofillWeb addons draw no row but still count in
 * the emptiness check, so a list holding only them shows a header and footer with nothing between.
 */
@Composable
fun AddonCipherDetail(
    addons: List<CipherAddon>,
    addonFooter: @Composable () -> Unit,
    info: AttachmentDownloaderInfo?
) {
    // The section is hidden when nothing but broken attachments remains
    val itemList = addons.filterNot { item ->
        item is CipherAddon.AttachmentV2 && item.attachmentV2.isBroken
    }
    // Returning here also skips addonFooter, so the footer appears only when at least one addon
    // survives the filter.
    if (itemList.isEmpty()) return
    Header(text = getS(R.string.field__section_custom_fields))
    itemList.forEach { item ->
        when (item) {
            is CipherAddon.AutofillWeb -> Unit
            is CipherAddon.Address -> TextItem(item.name, item.address.getFormatted(), "addon_address", false, true)
            is CipherAddon.Password -> PasswordItem(item.name, item.password, "addon_password", true, true)
            is CipherAddon.Text -> TextItem(item.name, item.text, "addon_text", false, true)
            is CipherAddon.TOTP -> TotpItem(item.name, item.totp, "addon_totp")
            is CipherAddon.URL -> UrlItem(item.name, item.url, "addon_url")
            is CipherAddon.Attachment -> AttachmentItem(
                item.name,
                item.attachment,
                "addon_attachment",
                info?.hasRequestedNotificationPermission,
                info?.onNotificationPermissionRequested,
                info?.onPreviewV1,
                info?.onDownloadV1
            )

            is CipherAddon.AttachmentV2 -> AttachmentV2Item(
                item.name,
                item.attachmentV2,
                "addon_attachment_v2",
                info?.hasRequestedNotificationPermission,
                info?.onNotificationPermissionRequested,
                info?.onPreviewV2,
                info?.onDownloadV2
            )
        }
    }
    addonFooter()
}

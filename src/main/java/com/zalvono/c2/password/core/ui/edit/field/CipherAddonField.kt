/*
 * Renders the editor row for one cipher add-on and reports every change through a single callback.
 * CustomField supplies the name input and the delete action. The content lambda picks an input
 * control based on the add-on's subtype. Edits are passed up as new add-on values built with copy
 * or clone rather than by changing the given object, and a deletion is passed up as null.
 */
package com.zalvono.c2.password.core.ui.edit.field

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.input.KeyboardType

import com.zalvono.c2.composable.layout.C2TextField
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.password.core.model.cipher.data.field.CipherAddon
import com.zalvono.c2.password.core.ui.R

/**
 * The caller must replace its stored add-on with the value passed to onUpdate, or drop it when
 * that value is null. The requester is given to the text, password, TOTP, URL and address inputs
 * only; the attachment inputs never receive it.
 */
@Composable
fun CipherAddonField(
    addon: CipherAddon,
    requester: FocusRequester? = null,
    onUpdate: (addon: CipherAddon?) -> Unit
) {
    // Broken attachments are not shown
    if (addon is CipherAddon.AttachmentV2 && addon.attachmentV2.isBroken) return
    // Renaming calls clone because the subtype is unknown at this point. AutofillWeb has no
    // content, so only its name and delete controls appear. Editing a legacy Attachment returns an
    // AttachmentV2 that keeps the same name.
    CustomField(
        name = addon.name,
        onUpdate = { onUpdate(addon.clone(name = it)) },
        onDelete = { onUpdate(null) },
        content = {
            when (addon) {
                is CipherAddon.Text -> C2TextField(
                    placeholder = getS(R.string.addon_field_type__text),
                    value = addon.text,
                    onValueChange = { onUpdate(addon.copy(text = it)) },
                    resourceId = "addon_text",
                    requester = requester
                )

                is CipherAddon.Password -> PasswordField(
                    resourceId = "addon_password",
                    value = addon.password,
                    onValueChange = { onUpdate(addon.copy(password = it)) },
                    requester = requester
                )

                is CipherAddon.TOTP -> TotpField(
                    resourceId = "addon_totp",
                    value = addon.totp,
                    requester = requester
                ) { onUpdate(addon.copy(totp = it)) }

                is CipherAddon.URL -> C2TextField(
                    value = addon.url,
                    onValueChange = { onUpdate(addon.copy(url = it)) },
                    options = KeyboardOptions(keyboardType = KeyboardType.Uri),
                    placeholder = "https://example.com",
                    resourceId = "addon_url",
                    requester = requester
                )

                is CipherAddon.AutofillWeb -> Unit

                is CipherAddon.Address -> AddressField(
                    idPrefix = "addon_address",
                    address = addon.address,
                    focusRequester = requester
                ) { onUpdate(addon.copy(address = it)) }

                is CipherAddon.Attachment -> AttachmentField(
                    attachment = addon.attachment
                ) { onUpdate(CipherAddon.AttachmentV2(name = addon.name, attachmentV2 = it)) }

                is CipherAddon.AttachmentV2 -> AttachmentV2Field(
                    attachmentV2 = addon.attachmentV2
                ) { onUpdate(addon.copy(attachmentV2 = it)) }
            }
        }
    )
}

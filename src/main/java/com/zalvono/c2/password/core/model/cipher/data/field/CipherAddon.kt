/*
 * Defines the named field types a cipher can carry and how they are read from and written to JSON
 * through Moshi. Each variant pairs a shared name with one payload, whose JSON key is set by its
 * Json annotation. The companion adapter picks the variant by the "type" key, and clone copies any
 * variant under a new name.
 */
package com.zalvono.c2.password.core.model.cipher.data.field

import com.squareup.moshi.Json
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.zalvono.c2.password.core.model.moshi.ConvertFromNull

sealed interface CipherAddon {
    data class Text(
        @Json(name = "name") @ConvertFromNull override val name: String,
        @Json(name = "text") @ConvertFromNull val text: String = "",
    ) : CipherAddon

    data class Password(
        @Json(name = "name") @ConvertFromNull override val name: String,
        @Json(name = "password") @ConvertFromNull val password: String = "",
    ) : CipherAddon

    data class TOTP(
        @Json(name = "name") @ConvertFromNull override val name: String,
        @Json(name = "totp") @ConvertFromNull val totp: String = "",
    ) : CipherAddon

    data class URL(
        @Json(name = "name") @ConvertFromNull override val name: String,
        @Json(name = "url") @ConvertFromNull val url: String = "",
    ) : CipherAddon

    data class Address(
        @Json(name = "name") @ConvertFromNull override val name: String,
        @Json(name = "address") @ConvertFromNull val address: AddressData = AddressData(),
    ) : CipherAddon

    data class Attachment(
        @Json(name = "name") @ConvertFromNull override val name: String,
        @Json(name = "attachment") @ConvertFromNull val attachment: AttachmentData = AttachmentData(),
    ) : CipherAddon

    data class AttachmentV2(
        @Json(name = "name") @ConvertFromNull override val name: String,
        @Json(name = "attachmentV2") val attachmentV2: AttachmentV2Data = AttachmentV2Data(),
    ) : CipherAddon

    data class AutofillWeb(
        @Json(name = "name") @ConvertFromNull override val name: String,
        @Json(name = "autofillWeb") val autofillWeb: AutofillWebData,
    ) : CipherAddon

    /**
     * The when has no else branch, so it must list every variant: adding a subtype without a
     * branch here will not compile. Each branch keeps the payload and changes only the name, so
     * Text("Note", "x").clone("Copy") gives Text("Copy", "x"). With no argument, it returns an
     * equal copy.
     */
    fun clone(name: String = this.name): CipherAddon = when (this) {
        is AttachmentV2 -> copy(name = name)
        is AutofillWeb -> copy(name = name)
        is TOTP -> copy(name = name)
        is URL -> copy(name = name)
        is Password -> copy(name = name)
        is Text -> copy(name = name)
        is Address -> copy(name = name)
        is Attachment -> copy(name = name)
    }

    val name: String

    companion object {
        /**
         * Each label is what appears under "type" in stored JSON, so renaming one (such as
         * "attachments" for Attachment) breaks reading older data. No default is registered, so an
         * unlisted label makes parsing throw.
         */
        val adapter = PolymorphicJsonAdapterFactory.of(CipherAddon::class.java, "type")
            .withSubtype(Text::class.java, "text")
            .withSubtype(Password::class.java, "password")
            .withSubtype(TOTP::class.java, "totp")
            .withSubtype(URL::class.java, "url")
            .withSubtype(Address::class.java, "address")
            .withSubtype(Attachment::class.java, "attachments")
            .withSubtype(AttachmentV2::class.java, "attachment-v2")
            .withSubtype(AutofillWeb::class.java, "autofill-web")
    }
}

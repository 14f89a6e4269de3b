package com.zalvono.c2.password.core.model.cipher.data

import com.squareup.moshi.JsonClass
import com.zalvono.c2.password.core.model.cipher.CipherType
import com.zalvono.c2.password.core.model.cipher.data.field.CipherAddon
import com.zalvono.c2.password.core.model.cipher.data.field.LinkedUrl
import com.zalvono.c2.password.core.model.cipher.data.field.LinkedUrlMatchRule

/**
 * Every property has a default, so JSON missing any key still decodes. A default instance holds
 * one URL entry with an empty value and TLD_PLUS_ONE, not an empty list.
 */
@JsonClass(generateAdapter = true)
data class LoginCipherData(
    override val name: String = "",
    override val favorite: Boolean = false,
    override val addons: List<CipherAddon> = emptyList(),
    val username: String = "",
    val password: String = "",
    val urls: List<LinkedUrl> = listOf(LinkedUrl("", LinkedUrlMatchRule.TLD_PLUS_ONE)),
    val totp: String = "",
    override val notes: String = "",
    val autoSaveWebAntiSelectors: List<String> = emptyList(),
) : CipherData {
    val firstUrl: String
        get() = getFirstUrl(urls)

    override fun clone(
        name: String,
        favorite: Boolean,
        addons: List<CipherAddon>,
        notes: String,
    ): CipherData = super.clone(name, favorite, addons, notes)

    override fun getAttachmentCount(): Int = super.getAttachmentCount()

    override fun getCategory(): CipherCategory = super.getCategory()

    override fun getDescription(): String = username

    override fun getType(): CipherType = super.getType()

    override fun getVersion(): Long = super.getVersion()

    /**
     * The URL values are appended after the shared searchable strings. With the default URL list,
     * this adds one empty string.
     */
    override fun getSearchableStrings(): List<String> =
        super.getSearchableStrings() + urls.map {
            it.value
        }

    override fun toJson(): String = super.toJson()
}

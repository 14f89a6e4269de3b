/*
 * Holds a login entry (name, favorite flag, addons, username, password, linked URLs, TOTP, notes
 * and web anti-selectors) as a CipherData with a Moshi-generated adapter. Every property has a
 * default, so missing JSON keys fall back to these values. Most overrides forward to the
 * CipherData defaults, while description shows the username and search also covers each linked
 * URL.
 */
package com.zalvono.c2.password.core.model.cipher.data

import com.squareup.moshi.JsonClass
import com.zalvono.c2.password.core.model.cipher.CipherType
import com.zalvono.c2.password.core.model.cipher.data.field.CipherAddon
import com.zalvono.c2.password.core.model.cipher.data.field.LinkedUrl
import com.zalvono.c2.password.core.model.cipher.data.field.LinkedUrlMatchRule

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
    /**
     * Yields an empty string instead of null when no usable URL exists; with the default urls list
     * this is "".
     */
    val firstUrl: String
        get() = urls.firstUrl.orEmpty()

    override fun clone(
        name: String,
        favorite: Boolean,
        addons: List<CipherAddon>,
        notes: String,
    ): CipherData = super.clone(name, favorite, addons, notes)

    override val attachmentCount: Int get() = super.attachmentCount

    override val category: CipherCategory get() = super.category

    override val description: String get() = username

    override val type: CipherType get() = super.type

    override val version: Long get() = super.version

    /**
     * Every URL value is appended, including blank ones and those whose rule is NEVER.
     */
    override val searchableStrings: List<String> get() =
        super.searchableStrings + urls.map {
            it.value
        }

    override fun toJson(): String = super.toJson()
}

/**
 * Only the first entry whose rule is not NEVER is considered: if its value is blank the result is
 * null, even when a later entry has a non-blank value. Example: the default single entry with an
 * empty value gives null.
 */
val List<LinkedUrl>.firstUrl: String?
    get() = this.firstOrNull { it.matchRule != LinkedUrlMatchRule.NEVER }?.value?.takeUnless { it.isBlank() }

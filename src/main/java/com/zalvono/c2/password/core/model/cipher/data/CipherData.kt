/*
 * Defines the common shape of every stored secret entry as a sealed family of data classes. From
 * the concrete subtype it derives a display category, an exact type tag, a format version and JSON
 * text. Callers read the shared fields through the interface. They use clone to change the four
 * fields every subtype shares without knowing which subtype they hold, and toJson to serialize
 * through that subtype's own Moshi adapter. Each when over this is an exhaustive expression, so
 * adding a subtype means every derived property and both methods here must gain a branch before
 * the code compiles.
 */
package com.zalvono.c2.password.core.model.cipher.data

import com.zalvono.c2.password.core.model.cipher.CipherType
import com.zalvono.c2.password.core.model.cipher.data.field.CipherAddon
import com.zalvono.c2.password.core.model.cipher.data.field.isLinkedUrlRequired
import com.zalvono.c2.password.core.model.moshi.moshiSingleton

/**
 * Subtypes supply name, favorite, addons and notes as stored fields; description has no default
 * here, so each subtype must define it itself.
 */
sealed interface CipherData {
    val name: String
    val description: String
    val favorite: Boolean
    val addons: List<CipherAddon>
    val notes: String

    /**
     * Counts both attachment addon kinds together; for example, addons [Attachment, AutofillWeb,
     * AttachmentV2] give 2.
     */
    val attachmentCount: Int
        get() = this.addons.count { it is CipherAddon.Attachment || it is CipherAddon.AttachmentV2 }
    /**
     * Several identity document subtypes collapse into one Identity category, while type below
     * keeps them apart, so use category for grouping and type for the exact kind.
     */
    val category: CipherCategory
        get() = when (this) {
            is LoginCipherData -> CipherCategory.Login
            is CreditCardCipherData -> CipherCategory.CreditCard
            is PersonalIdentityCipherData,
            is NationalIdentityCipherData,
            is PassportCipherData,
            is SocialSecurityNumberCipherData,
            is DriverLicenseCipherData -> CipherCategory.Identity
            is BankAccountCipherData -> CipherCategory.BankAccount
            is EmailAccountCipherData -> CipherCategory.EmailAccount
            is SecureNotesCipherData -> CipherCategory.SecureNotes
            is WirelessRouterCipherData -> CipherCategory.WirelessRouter
        }
    val type: CipherType
        get() = when (this) {
            is LoginCipherData -> CipherType.Login
            is CreditCardCipherData -> CipherType.CreditCard
            is PersonalIdentityCipherData -> CipherType.PersonalIdentity
            is NationalIdentityCipherData -> CipherType.NationalIdentity
            is PassportCipherData -> CipherType.Passport
            is SocialSecurityNumberCipherData -> CipherType.SocialSecurityNumber
            is DriverLicenseCipherData -> CipherType.DriverLicense
            is BankAccountCipherData -> CipherType.BankAccount
            is EmailAccountCipherData -> CipherType.EmailAccount
            is SecureNotesCipherData -> CipherType.SecureNotes
            is WirelessRouterCipherData -> CipherType.WirelessRouter
        }
    /**
     * Conditions are checked from highest to lowest level and the first match wins. A login with
     * both anti-selectors and linked URLs gives 3, not 2. A non-login entry with an AttachmentV2
     * addon gives 1, and an entry matching nothing gives 0.
     */
    val version: Long
        get() = when {
            this is LoginCipherData &&
                    this.autoSaveWebAntiSelectors.isNotEmpty() -> 3L

            this is LoginCipherData &&
                    this.urls.isLinkedUrlRequired() -> 2L

            // Both addon checks yield 1, so an entry holding both AttachmentV2 and AutofillWeb
            // addons still gives 1.
            this.addons.any { it is CipherAddon.AttachmentV2 } -> 1L

            this.addons.any { it is CipherAddon.AutofillWeb } -> 1L

            else -> 0L
        }

    /**
     * Default search text is name, description and notes in that order; subtypes may override it,
     * as the credit card type does.
     */
    val searchableStrings: List<String>
        get() = listOf(this.name, this.description, this.notes)

    /**
     * Returns a new instance of the same concrete subtype with only the four shared fields
     * replaced; copy carries every subtype-specific field over unchanged. Omitted arguments
     * default to the current values, so clone() with no arguments yields an instance equal to this
     * one.
     */
    fun clone(
        name: String = this.name,
        favorite: Boolean = this.favorite,
        addons: List<CipherAddon> = this.addons,
        notes: String = this.notes,
    ): CipherData = when (this) {
        is LoginCipherData -> this.copy(
            name = name,
            favorite = favorite,
            addons = addons,
            notes = notes,
        )

        is CreditCardCipherData -> this.copy(
            name = name,
            favorite = favorite,
            addons = addons,
            notes = notes,
        )

        is PersonalIdentityCipherData -> this.copy(
            name = name,
            favorite = favorite,
            addons = addons,
            notes = notes,
        )

        is NationalIdentityCipherData -> this.copy(
            name = name,
            favorite = favorite,
            addons = addons,
            notes = notes,
        )

        is PassportCipherData -> this.copy(
            name = name,
            favorite = favorite,
            addons = addons,
            notes = notes,
        )

        is SocialSecurityNumberCipherData -> this.copy(
            name = name,
            favorite = favorite,
            addons = addons,
            notes = notes,
        )

        is DriverLicenseCipherData -> this.copy(
            name = name,
            favorite = favorite,
            addons = addons,
            notes = notes,
        )

        is BankAccountCipherData -> this.copy(
            name = name,
            favorite = favorite,
            addons = addons,
            notes = notes,
        )

        is EmailAccountCipherData -> this.copy(
            name = name,
            favorite = favorite,
            addons = addons,
            notes = notes,
        )

        is SecureNotesCipherData -> this.copy(
            name = name,
            favorite = favorite,
            addons = addons,
            notes = notes,
        )

        is WirelessRouterCipherData -> this.copy(
            name = name,
            favorite = favorite,
            addons = addons,
            notes = notes,
        )
    }

    fun toJson(): String = when (this) {
        is LoginCipherData -> moshiSingleton.adapter(LoginCipherData::class.java).toJson(this)
        is CreditCardCipherData -> moshiSingleton.adapter(CreditCardCipherData::class.java).toJson(this)
        is PersonalIdentityCipherData -> moshiSingleton.adapter(PersonalIdentityCipherData::class.java).toJson(this)
        is NationalIdentityCipherData -> moshiSingleton.adapter(NationalIdentityCipherData::class.java).toJson(this)
        is PassportCipherData -> moshiSingleton.adapter(PassportCipherData::class.java).toJson(this)
        is SocialSecurityNumberCipherData -> moshiSingleton.adapter(SocialSecurityNumberCipherData::class.java).toJson(this)
        is DriverLicenseCipherData -> moshiSingleton.adapter(DriverLicenseCipherData::class.java).toJson(this)
        is BankAccountCipherData -> moshiSingleton.adapter(BankAccountCipherData::class.java).toJson(this)
        is EmailAccountCipherData -> moshiSingleton.adapter(EmailAccountCipherData::class.java).toJson(this)
        is SecureNotesCipherData -> moshiSingleton.adapter(SecureNotesCipherData::class.java).toJson(this)
        is WirelessRouterCipherData -> moshiSingleton.adapter(WirelessRouterCipherData::class.java).toJson(this)
    }

    /**
     * The companion object is empty; it lets extension functions be declared as
     * CipherData.Companion members.
     */
    companion object
}

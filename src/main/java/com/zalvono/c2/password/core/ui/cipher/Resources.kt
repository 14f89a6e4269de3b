/*
 * Supplies the Compose UI with display text and icons for cipher categories, cipher types, card
 * types, field enums, vaults and modifiers, plus comparators that order vaults, ciphers and tags
 * in lists. Most getters pick a resource id in an exhaustive `when` and finish with `.p` or `.s`.
 * Where an enum value means UNSPECIFIED, the branch yields null, so the `?.s` lookup is skipped
 * and the elvis returns an empty string. The vault name comes in a composable form and a Context
 * form whose branches must stay in step. Each comparator getter builds fresh
 * AlphanumericComparator instances on every access.
 */
package com.zalvono.c2.password.core.ui.cipher

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import com.zalvono.c2.composable.util.p
import com.zalvono.c2.composable.util.s
import com.zalvono.c2.password.core.common.AlphanumericComparator
import com.zalvono.c2.password.core.common.parseHost
import com.zalvono.c2.password.core.model.cipher.Cipher
import com.zalvono.c2.password.core.model.cipher.CipherType
import com.zalvono.c2.password.core.model.cipher.data.CipherCategory
import com.zalvono.c2.password.core.model.cipher.data.field.BooleanOption
import com.zalvono.c2.password.core.model.cipher.data.field.CardTypeInfo
import com.zalvono.c2.password.core.model.cipher.data.field.Gender
import com.zalvono.c2.password.core.model.cipher.data.field.IncomingEmailServerType
import com.zalvono.c2.password.core.model.cipher.data.field.WirelessSecurityType
import com.zalvono.c2.password.core.ui.R
import com.zalvono.c2.password.data.password.model.CipherModifier
import com.zalvono.c2.password.data.password.tag.model.Tag
import com.zalvono.c2.password.data.password.vault.model.MyVault
import com.zalvono.c2.password.data.password.vault.model.SharedVault
import com.zalvono.c2.password.data.password.vault.model.TenantVault
import com.zalvono.c2.password.data.password.vault.model.Vault

// A null category shows the "all items" icon
val CipherCategory?.icon: Painter
    @Composable
    get() = when (this) {
        null -> R.drawable.wz_icn_all
        CipherCategory.Login -> R.drawable.wz_icn_login
        CipherCategory.Identity -> R.drawable.wz_icn_identity
        CipherCategory.BankAccount -> R.drawable.wz_icn_bank
        CipherCategory.CreditCard -> R.drawable.wz_icn_card
        CipherCategory.EmailAccount -> R.drawable.wz_icn_mail
        CipherCategory.SecureNotes -> R.drawable.wz_icn_snotes
        CipherCategory.WirelessRouter -> R.drawable.wz_icn_router
    }.p

/**
 * The receiver is non-null here, unlike `icon`, so there is no "all items" large icon and callers
 * must resolve a category first.
 */
val CipherCategory.bigIcon: Painter
    @Composable
    get() = when (this) {
        CipherCategory.Login -> R.drawable.wz_icn_login_b
        CipherCategory.Identity -> R.drawable.wz_icn_identity_b
        CipherCategory.BankAccount -> R.drawable.wz_icn_bank_b
        CipherCategory.CreditCard -> R.drawable.wz_icn_card_b
        CipherCategory.EmailAccount -> R.drawable.wz_icn_mail_b
        CipherCategory.SecureNotes -> R.drawable.wz_icn_snotes_b
        CipherCategory.WirelessRouter -> R.drawable.wz_icn_router_b
    }.p

/**
 * The seven categories are matched by name, so the `else` branch catches null and any category not
 * listed here.
 */
val CipherCategory?.string: String
    @Composable
    get() = when (this) {
        CipherCategory.Login -> R.string.category__login
        CipherCategory.Identity -> R.string.category__identity
        CipherCategory.BankAccount -> R.string.category__bank_account
        CipherCategory.CreditCard -> R.string.category__credit_card
        CipherCategory.EmailAccount -> R.string.category__email_account
        CipherCategory.SecureNotes -> R.string.category__secure_notes
        CipherCategory.WirelessRouter -> R.string.category__wireless_router
        else -> R.string.category__all_items // Show this label when category is null
    }.s

/* [Cipher Field] Translation */
val Gender.string: String
    /**
     * UNSPECIFIED maps to null, which skips `.s`, so the property is an empty string rather than a
     * label.
     */
    @Composable
    get() = when (this) {
        Gender.UNSPECIFIED -> null
        Gender.MALE -> R.string.gender__male
        Gender.FEMALE -> R.string.gender__female
        Gender.OTHER -> R.string.gender__other
    }?.s ?: ""

/**
 * Several types reuse category labels, such as Login and BankAccount. CreditCard uses the
 * card-type field label instead, and each identity subtype gets its own label.
 */
val CipherType.string: String
    @Composable
    get() = when (this) {
        CipherType.Login -> R.string.category__login
        CipherType.CreditCard -> R.string.field__credit_card_type
        CipherType.PersonalIdentity -> R.string.identity_type__personal_identity
        CipherType.NationalIdentity -> R.string.identity_type__national_id
        CipherType.Passport -> R.string.identity_type__passport
        CipherType.SocialSecurityNumber -> R.string.identity_type__social_security_number
        CipherType.DriverLicense -> R.string.identity_type__driver_license
        CipherType.BankAccount -> R.string.category__bank_account
        CipherType.EmailAccount -> R.string.category__email_account
        CipherType.SecureNotes -> R.string.category__secure_notes
        CipherType.WirelessRouter -> R.string.category__wireless_router
    }.s

/**
 * Same null-to-empty rule as Gender: UNSPECIFIED renders as "", while OTHER has its own label.
 */
internal val CardTypeInfo.string: String
    @Composable
    get() = when (this) {
        CardTypeInfo.VISA -> R.string.credit_card_type__visa
        CardTypeInfo.MASTERCARD -> R.string.credit_card_type__mastercard
        CardTypeInfo.JCB -> R.string.credit_card_type__jcb
        CardTypeInfo.AMERICAN_EXPRESS -> R.string.credit_card_type__american_express
        CardTypeInfo.DISCOVER -> R.string.credit_card_type__discover
        CardTypeInfo.UNION_PAY -> R.string.credit_card_type__union_pay
        CardTypeInfo.DINERS_CLUB -> R.string.credit_card_type__diners_club
        CardTypeInfo.MAESTRO -> R.string.credit_card_type__maestro
        CardTypeInfo.ATM -> R.string.credit_card_type__atm
        CardTypeInfo.OTHER -> R.string.credit_card_type__other
        CardTypeInfo.UNSPECIFIED -> null
    }?.s ?: ""

/**
 * OTHER and UNSPECIFIED share the generic card drawable, so every card type gets an icon even when
 * `string` is empty.
 */
internal val CardTypeInfo.icon: Painter
    @Composable
    get() = when (this) {
        CardTypeInfo.VISA -> R.drawable.wz_icn_visa
        CardTypeInfo.MASTERCARD -> R.drawable.wz_icn_mastercard
        CardTypeInfo.JCB -> R.drawable.wz_icn_jcb
        CardTypeInfo.AMERICAN_EXPRESS -> R.drawable.wz_icn_amex
        CardTypeInfo.DISCOVER -> R.drawable.wz_icn_discover
        CardTypeInfo.UNION_PAY -> R.drawable.wz_icn_unionpay
        CardTypeInfo.DINERS_CLUB -> R.drawable.wz_icn_diners_club
        CardTypeInfo.MAESTRO -> R.drawable.wz_icn_meastro
        CardTypeInfo.ATM -> R.drawable.wz_icn_debitcard
        CardTypeInfo.OTHER -> R.drawable.wz_icn_card
        CardTypeInfo.UNSPECIFIED -> R.drawable.wz_icn_card
    }.p

/**
 * Mirrors `icon` entry for entry with the `_b` drawables; a card type added to one getter needs
 * adding to the other.
 */
internal val CardTypeInfo.bigIcon: Painter
    @Composable
    get() = when (this) {
        CardTypeInfo.VISA -> R.drawable.wz_icn_visa_b
        CardTypeInfo.MASTERCARD -> R.drawable.wz_icn_mastercard_b
        CardTypeInfo.JCB -> R.drawable.wz_icn_jcb_b
        CardTypeInfo.AMERICAN_EXPRESS -> R.drawable.wz_icn_amex_b
        CardTypeInfo.DISCOVER -> R.drawable.wz_icn_discover_b
        CardTypeInfo.UNION_PAY -> R.drawable.wz_icn_unionpay_b
        CardTypeInfo.DINERS_CLUB -> R.drawable.wz_icn_diners_club_b
        CardTypeInfo.MAESTRO -> R.drawable.wz_icn_meastro_b
        CardTypeInfo.ATM -> R.drawable.wz_icn_debitcard_b
        CardTypeInfo.OTHER -> R.drawable.wz_icn_card_b
        CardTypeInfo.UNSPECIFIED -> R.drawable.wz_icn_card_b
    }.p

/**
 * Only IMAP and POP have labels; UNSPECIFIED yields "".
 */
val IncomingEmailServerType.string: String
    @Composable
    get() = when (this) {
        IncomingEmailServerType.UNSPECIFIED -> null
        IncomingEmailServerType.IMAP -> R.string.incoming_email_server_type__imap
        IncomingEmailServerType.POP -> R.string.incoming_email_server_type__pop
    }?.s ?: ""

/**
 * The TRUE and FALSE labels come from `ssl__` resources, so this text is worded for the SSL option
 * wherever the enum is shown.
 */
val BooleanOption.string: String
    @Composable
    get() = when (this) {
        BooleanOption.UNSPECIFIED -> null
        BooleanOption.TRUE -> R.string.ssl__true
        BooleanOption.FALSE -> R.string.ssl__false
    }?.s ?: ""

/**
 * Every security type except UNSPECIFIED has a label; UNSPECIFIED yields "".
 */
val WirelessSecurityType.string: String
    @Composable
    get() = when (this) {
        WirelessSecurityType.UNSPECIFIED -> null
        WirelessSecurityType.NONE -> R.string.wireless_security_type__none
        WirelessSecurityType.WPA3_PERSONAL -> R.string.wireless_security_type__wpa3_personal
        WirelessSecurityType.WPA3_ENTERPRISE -> R.string.wireless_security_type__wpa3_enterprise
        WirelessSecurityType.WPA2_PERSONAL -> R.string.wireless_security_type__wpa2_personal
        WirelessSecurityType.WPA2_ENTERPRISE -> R.string.wireless_security_type__wpa2_enterprise
        WirelessSecurityType.WPA -> R.string.wireless_security_type__wpa
        WirelessSecurityType.WEP -> R.string.wireless_security_type__wep
    }?.s ?: ""

/* [Vault] Name */
// A null vault means all vaults; only a TenantVault carries its own name
val Vault?.name: String
    /**
     * In the TenantVault branch, `name` resolves to the vault's own member property through the
     * smart cast, because a member wins over this extension, so the getter does not call itself.
     */
    @Composable
    get() = when (this) {
        null -> R.string.category__all_vaults.s
        is MyVault -> R.string.category__my_vault.s
        is SharedVault -> R.string.category__shared_vault.s
        is TenantVault -> name
    }

/**
 * Non-composable twin of the `name` property for code holding only a Context; its branches must
 * match that getter's.
 */
fun Vault?.getName(context: Context): String = when (this) {
    null -> context.getString(R.string.category__all_vaults)
    is MyVault -> context.getString(R.string.category__my_vault)
    is SharedVault -> context.getString(R.string.category__shared_vault)
    is TenantVault -> name
}

/* [Model] Sorting */
// Sort by vault type (all vaults > MyVault > SharedVault > others), then by tenant vault name
val Vault.Companion.comparator: Comparator<Vault?>
    get() = run {
        // Ranks are null 0, MyVault 1, SharedVault 2 and anything else 3, compared ascending, so a
        // null entry always leads the list.
        val vaultTypeComparator = compareBy<Vault?> {
            when {
                it == null -> 0
                it is MyVault -> 1
                it is SharedVault -> 2
                else -> 3
            }
        }

        // Only TenantVault names feed this comparator. Every other vault contributes "", so vaults
        // of the same non-tenant rank compare equal on name.
        val vaultNameComparator = AlphanumericComparator()
        vaultTypeComparator.thenBy(vaultNameComparator) {
            (it as? TenantVault)?.name ?: ""
        }
    }

/**
 * Ties fall through in order: name, then description, then newest modification, then id. Two
 * ciphers equal on all four compare as equal.
 */
val Cipher.Companion.comparator: Comparator<Cipher>
    get() { // sort by name > description > last modified > id
        // The comparators are typed over String? because name and description are nullable, so
        // AlphanumericComparator must accept null values.
        val nameComparator = AlphanumericComparator()

        val descriptionComparator = AlphanumericComparator()
        // Negating the timestamp turns ascending into newest first. For 200 and 100 the keys are
        // -200 and -100, so 200 sorts ahead. A missing timestamp counts as 0, which places it
        // after any positive timestamp.
        return compareBy<Cipher, String?>(nameComparator) { it.name }
            .thenBy(descriptionComparator) { it.description }
            .thenBy {
                // be sure reverse the order by prefix a minus sign, which is newer first
                -(it.lastModifiedAt ?: 0L)
            }
            .thenBy {
                // ultimately sort by id
                it.id
            }
    }

/**
 * Tags are ordered by name alone, so two tags with the same name compare as equal.
 */
val Tag.Companion.comparator: Comparator<Tag>
    get() { // sort by name and be sure alphanumerical order
        val nameComparator = AlphanumericComparator()
        return compareBy<Tag, String?>(nameComparator) { it.name }
    }

/* [Website Icon] Fetch URL */
// Builds the favicon service URL from the host part of this URL, or null when there is no host
val String.faviconUrl: String?
    get() = this.parseHost()?.takeIf { it.isNotBlank() }?.let { "https://icons.favicon-service.example/v1/$it" }

/* [Modifier] */
val CipherModifier.nameString: String
    /**
     * An Admin modifier always shows the fixed admin label, while a User shows its own `name`
     * member.
     */
    @Composable
    get() = when (this) {
        is CipherModifier.Admin -> R.string.title__account_admin.s
        is CipherModifier.User -> name
    }

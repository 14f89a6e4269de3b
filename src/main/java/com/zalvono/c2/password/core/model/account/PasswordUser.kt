/*
 * Account profile model, filled either by Moshi's generated JSON adapter or by converting a
 * network AccountGetResponse through from(). Fields with defaults may be absent from JSON, while
 * email, flags, isRegistered, language, name, trialUsed and type must be present. The derived
 * members read type, subscription and vaultStatus to choose a display name and decide whether a
 * Plus vault can be created.
 */
package com.zalvono.c2.password.core.model.account

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalvono.c2.password.core.network.password.AccountGetResponse

@JsonClass(generateAdapter = true)
data class PasswordUser(
    @Json(name = "custom_domains") val customDomains: List<String> = emptyList(),
    @Json(name = "email") val email: String,
    @Json(name = "flags") val flags: AccountGetResponseFlags,
    @Json(name = "fqdns") val fqdns: List<String> = emptyList(),
    @Json(name = "id") val id: String = "",
    @Json(name = "is_registered") val isRegistered: Boolean,
    @Json(name = "issuer_zone") val issuerZone: String = "",
    @Json(name = "language") val language: String,
    @Json(name = "main_account_id") val mainAccountId: String = "",
    @Json(name = "name") val name: String,
    @Json(name = "subscription") val subscription: PasswordUserSubscription = PasswordUserSubscription(expiredAt = 0, id = "", status = ""),
    @Json(name = "tenant") val tenant: PasswordUserTenant = PasswordUserTenant(encryptionKeyId = "", key = "", name = ""),
    @Json(name = "trial_used") val trialUsed: Boolean,
    @Json(name = "type") val type: AccountType,
    @Json(name = "upn") val upn: String = "",
    @Json(name = "username") val username: String = "",
    @Json(name = "vault_status") val vaultStatus: VaultStatus = VaultStatus.Active,
) {
    /**
     * SYNO accounts show email and C2 accounts show upn, so a C2 user without a upn shows an empty
     * string.
     */
    val displayName: String
        get() = when (type) {
            AccountType.SYNO -> email
            AccountType.C2 -> upn
        }

    /**
     * Decided by type alone; mainAccountId is not consulted.
     */
    fun isMainAccount(): Boolean = type == AccountType.SYNO

    /**
     * Both checks must hold, so a Plus member who is not the owner gets false.
     */
    fun isPlusPlanOwner(): Boolean =
        subscription.priceType == PriceType.Plus && subscription.groupRole == GroupRole.Owner

    /**
     * A registered Plus owner whose vault is Restricted gets false; an unregistered owner also
     * gets false.
     */
    val canCreatePlusVault: Boolean
        get() = isRegistered && isPlusPlanOwner() && vaultStatus != VaultStatus.Restricted

    companion object {
        /**
         * Every field is passed explicitly, so the constructor defaults never apply here, and
         * nested values are converted through their own from() mappers.
         */
        fun from(raw: AccountGetResponse): PasswordUser =
            PasswordUser(
                customDomains = raw.customDomains,
                email = raw.email,
                flags = AccountGetResponseFlags.from(raw.flags),
                fqdns = raw.fqdns,
                id = raw.id,
                isRegistered = raw.isRegistered,
                issuerZone = raw.issuerZone,
                language = raw.language,
                mainAccountId = raw.mainAccountId,
                name = raw.name,
                subscription = PasswordUserSubscription.from(raw.subscription),
                tenant = PasswordUserTenant.from(raw.tenant),
                trialUsed = raw.trialUsed,
                type = AccountType.from(raw.type),
                upn = raw.upn,
                username = raw.username,
                vaultStatus = VaultStatus.from(raw.vaultStatus),
            )
    }
}

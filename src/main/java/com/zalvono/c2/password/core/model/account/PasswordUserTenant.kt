/*
 * Holds a tenant's settings as parsed by Moshi. The sharing flags, log options and unlock time
 * have defaults, so JSON without those keys still parses, while encryption_key_id, key and name
 * are required.
 */
package com.zalvono.c2.password.core.model.account

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalvono.c2.password.core.network.password.AccountGetResponseTenant

@JsonClass(generateAdapter = true)
data class PasswordUserTenant(
    @Json(name = "allow_sharing_tenant_vault_cipher_to_anyone")
    val allowSharingTenantVaultCipherToAnyone: Boolean = false,
    @Json(name = "can_team_lead_edit_shared_tag")
    val canTeamLeadEditSharedTag: Boolean = false,
    @Json(name = "collect_additional_log_options")
    val collectAdditionalLogOptions: CollectAdditionalLogOptions =
        CollectAdditionalLogOptions(false, false, false, emptyList()),
    @Json(name = "encryption_key_id")
    val encryptionKeyId: String,
    @Json(name = "key")
    val key: String,
    @Json(name = "longest_unlock_time")
    val longestUnlockTime: UnlockTime = UnlockTime.Unlimited,
    @Json(name = "name")
    val name: String
) {
    companion object {
        /**
         * Copies each field from the network response one to one and converts the log options and
         * unlock time through their own from functions. The defaults above do not apply here,
         * because every argument is passed.
         */
        fun from(raw: AccountGetResponseTenant) = PasswordUserTenant(
            allowSharingTenantVaultCipherToAnyone = raw.allowSharingTenantVaultCipherToAnyone,
            canTeamLeadEditSharedTag = raw.canTeamLeadEditSharedTag,
            collectAdditionalLogOptions = CollectAdditionalLogOptions.from(raw.collectAdditionalLogOptions),
            encryptionKeyId = raw.encryptionKeyId,
            key = raw.key,
            longestUnlockTime = UnlockTime.from(raw.longestUnlockTime),
            name = raw.name,
        )
    }
}

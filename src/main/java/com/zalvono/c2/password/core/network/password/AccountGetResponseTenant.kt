/*
 * Holds one tenant's settings and key material read from a JSON object, with each snake_case JSON
 * name mapped to a non-null property; parsing fails if any of the seven is absent or null.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AccountGetResponseTenant(
    @Json(name = "allow_sharing_tenant_vault_cipher_to_anyone") val allowSharingTenantVaultCipherToAnyone: Boolean,
    @Json(name = "can_team_lead_edit_shared_tag") val canTeamLeadEditSharedTag: Boolean,
    @Json(name = "collect_additional_log_options") val collectAdditionalLogOptions: CollectAdditionalLogOptions,
    @Json(name = "encryption_key_id") val encryptionKeyId: String,
    @Json(name = "key") val key: String,
    @Json(name = "longest_unlock_time") val longestUnlockTime: UnlockTimeEnum,
    @Json(name = "name") val name: String,
) {
    /**
     * Empty companion object, a place to hang extension functions on the type.
     */
    companion object
}

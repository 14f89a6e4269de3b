/*
 * Request body for a tenant-settings update: four optional settings bound to snake_case JSON keys,
 * each defaulting to null so any subset can be given.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi serializes this class through the generated PutTenantSettingsV2BodyJsonAdapter.
 */
@JsonClass(generateAdapter = true)
data class PutTenantSettingsV2Body(
    @Json(name = "allow_sharing_tenant_vault_cipher_to_anyone") val allowSharingTenantVaultCipherToAnyone: Boolean? = null,
    @Json(name = "can_team_lead_edit_shared_tag") val canTeamLeadEditSharedTag: Boolean? = null,
    @Json(name = "collect_additional_log_options")  val collectAdditionalLogOptions: PutTenantSettingsV2BodyCollectAdditionalLogOptions? = null,
    @Json(name = "longest_unlock_time") val longestUnlockTime: UnlockTimeEnum? = null
) {
    companion object
}

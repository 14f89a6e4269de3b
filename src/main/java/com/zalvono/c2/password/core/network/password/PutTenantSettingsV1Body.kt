/*
 * Carries one optional sharing setting, sent under its snake_case JSON key and defaulting to null
 * when absent.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PutTenantSettingsV1Body (
    @Json(name = "allow_sharing_tenant_vault_cipher_to_anyone")
    val allowSharingTenantVaultCipherToAnyone: Boolean? = null,
) {
    companion object
}

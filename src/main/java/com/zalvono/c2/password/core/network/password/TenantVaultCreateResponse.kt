/*
 * Holds two required string ids, read from and written to the JSON keys member_id and vault_id.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TenantVaultCreateResponse(
    @Json(name = "member_id") val memberId: String,
    @Json(name = "vault_id") val vaultId: String,
) {
    companion object;
}

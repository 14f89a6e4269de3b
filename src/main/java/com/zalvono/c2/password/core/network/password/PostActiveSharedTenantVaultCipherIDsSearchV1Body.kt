/*
 * Wraps a required list of vault id strings that Moshi reads and writes under the JSON name
 * vault_ids.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostActiveSharedTenantVaultCipherIDsSearchV1Body(
    @Json(
        name = "vault_ids"
    )
    @SuppressWarnings("VariableNaming")
    val vaultIds: List<String>
) {
    companion object
}

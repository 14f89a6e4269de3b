/*
 * Wraps the required list of VaultModel entries found under the JSON key vaults.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VaultListResponse (

    @Json(name = "vaults")
    val vaults: kotlin.collections.List<VaultModel>

) {
    companion object
}

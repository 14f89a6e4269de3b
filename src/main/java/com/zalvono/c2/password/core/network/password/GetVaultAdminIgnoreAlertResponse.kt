/*
 * Wraps the VaultAdminIgnoreAlert entries found under the required JSON key ignores.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetVaultAdminIgnoreAlertResponse(
    @Json(name = "ignores")
    val ignores: List<VaultAdminIgnoreAlert>,
) {
    companion object
}

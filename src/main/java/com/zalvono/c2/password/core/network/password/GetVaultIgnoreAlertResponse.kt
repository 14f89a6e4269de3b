/*
 * Holds the list of ignored alerts read from the JSON key ignores, which must be present.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetVaultIgnoreAlertResponse(
    @Json(name = "ignores") val ignores: List<VaultIgnoreAlert>,
) {
    companion object
}

/*
 * Single-field model whose required id maps to the JSON key id and is converted by
 * VaultCreatedResponseJsonAdapter.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VaultCreatedResponse(
    @Json(name = "id")
    val id: String
) {
    companion object
}

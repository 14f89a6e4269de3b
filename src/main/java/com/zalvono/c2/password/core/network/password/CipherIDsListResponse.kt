/*
 * Wraps the required cipher_ids array of a JSON response as a list of strings.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CipherIDsListResponse(
    @Json(name = "cipher_ids") val cipherIds: List<String>,
) {
    companion object
}

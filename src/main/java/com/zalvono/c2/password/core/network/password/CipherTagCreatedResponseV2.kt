/*
 * Holds the list of id strings returned under the JSON key ids.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CipherTagCreatedResponseV2(
    @Json(name = "ids") val ids: List<String>
) {
    companion object
}

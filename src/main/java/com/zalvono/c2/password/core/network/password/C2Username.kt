/*
 * Pairs an id with a name, each read from the JSON key of the same name.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class C2Username(
    @Json(name = "id") val id: String,
    @Json(name = "name") val name: String,
) {
    companion object
}

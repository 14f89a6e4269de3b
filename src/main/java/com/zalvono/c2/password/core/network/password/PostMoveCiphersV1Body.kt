/*
 * Holds the request body for moving ciphers, pairing an optional source with an optional
 * destination; both default to null.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostMoveCiphersV1Body(
    @Json(name = "destination") val destination: PostMoveCiphersV1BodyDestination? = null,
    @Json(name = "source") val source: PostMoveCiphersV1BodySource? = null
) {
    companion object
}

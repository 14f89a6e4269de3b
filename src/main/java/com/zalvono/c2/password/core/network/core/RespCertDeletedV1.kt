/*
 * Response body with two required Long fields, read from host_id and created.
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RespCertDeletedV1(
    @Json(name = "host_id")
    val hostId: Long,
    @Json(name = "created")
    val created: Long
) {
    companion object
}

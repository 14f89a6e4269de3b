/*
 * Request body wrapping a required list of user entries under the users key.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PutC2UsersV1Body(
    @Json(name = "users") val users: List<PutC2UsersV1BodyUser>,
) {
    companion object
}

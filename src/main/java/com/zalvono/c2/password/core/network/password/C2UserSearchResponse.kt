/*
 * Wraps the list of user records sent under the users key.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class C2UserSearchResponse(
    @Json(name = "users") val users: List<C2UserModel>,
) {
    companion object
}

/*
 * Response body holding a required list of user account models under the JSON key users.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostC2UserListV1Response(
    @Json(name = "users")
    val users: List<C2UserAccountModel>
) {
    companion object
}

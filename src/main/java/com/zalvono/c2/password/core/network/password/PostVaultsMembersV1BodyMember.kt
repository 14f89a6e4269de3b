package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A member entry of [PostVaultsMembersV1Body].
 *
 * @param email User's email.
 * @param name User's name.
 */
@JsonClass(generateAdapter = true)
data class PostVaultsMembersV1BodyMember(
    @Json(name = "email")
    val email: String,
    @Json(name = "name")
    val name: String,
) {
    /**
     * Empty companion object; it gives a receiver for companion extension functions.
     */
    companion object
}

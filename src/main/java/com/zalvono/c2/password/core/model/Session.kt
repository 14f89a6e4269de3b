/*
 * Pairs an authenticated user with its domain for Moshi serialization; the session id is the
 * user's id.
 */
package com.zalvono.c2.password.core.model

import com.squareup.moshi.JsonClass
import com.zalvono.c2.auth.model.AuthUser
import com.zalvono.c2.auth.model.Domain

@JsonClass(generateAdapter = true)
data class Session(
    val authUser: AuthUser,
    val domain: Domain
) {
    val id: String
        get() = authUser.id
}

/*
 * Holds a required name and an email that defaults to null when not supplied.
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class UserInfo(
    @Json(name = "name") public val name: String,
    @Json(name = "email") public val email: String? = null,
) {
    public companion object
}

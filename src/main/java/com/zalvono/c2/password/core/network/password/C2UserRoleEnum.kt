/*
 * Lists the user roles, each bound by @Json to its lowercase wire string.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class C2UserRoleEnum {
    @Json(name = "admin")
    ADMIN,

    @Json(name = "team_lead")
    TEAM_LEAD,

    @Json(name = "user")
    USER;

    companion object
}

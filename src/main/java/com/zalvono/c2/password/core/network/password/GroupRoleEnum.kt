/*
 * Maps the wire strings none, owner and member to group roles through Moshi's built-in enum
 * adapter.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class GroupRoleEnum {
    @Json(name = "none")
    NONE,

    @Json(name = "owner")
    OWNER,

    @Json(name = "member")
    MEMBER,
    ;

    companion object
}

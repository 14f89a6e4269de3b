/*
 * Lists the permission levels a vault member can hold, each tied by @Json to its lowercase wire
 * string.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = false,
)
enum class VaultMemberPermissionEnum {
    @Json(name = "ro")
    RO,

    @Json(name = "rw")
    RW,

    @Json(name = "owner")
    OWNER,

    @Json(name = "unknown")
    UNKNOWN,
    ;

    companion object
}

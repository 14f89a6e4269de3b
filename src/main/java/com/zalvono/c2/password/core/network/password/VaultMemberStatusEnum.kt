package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = false,
)
/**
 * Wire names are lowercase snake_case, so AWAIT_APPROVAL is "await_approval". An unlisted string
 * fails decoding.
 */
enum class VaultMemberStatusEnum {
    @Json("unknown")
    UNKNOWN,

    @Json("active")
    ACTIVE,

    @Json("inviting")
    INVITING,

    @Json("expired")
    EXPIRED,

    @Json("await_approval")
    AWAIT_APPROVAL,

    @Json("cancel")
    CANCEL,
    ;

    companion object
}

/*
 * Enumerates the member states that the status fields of VaultMemberModel and VaultModel use,
 * mapping each one to its snake_case wire string, for example AWAIT_APPROVAL to await_approval.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = false,
)
enum class VaultMemberStatusEnum {
    @Json(name = "unknown")
    UNKNOWN,

    @Json(name = "active")
    ACTIVE,

    @Json(name = "inviting")
    INVITING,

    @Json(name = "expired")
    EXPIRED,

    @Json(name = "await_approval")
    AWAIT_APPROVAL,

    @Json(name = "cancel")
    CANCEL,
    ;

    companion object
}

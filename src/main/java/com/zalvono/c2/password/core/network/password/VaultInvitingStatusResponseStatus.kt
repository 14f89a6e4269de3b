/*
 * Lists the outcomes an invite check can report. Each @Json name is the exact lowercase string
 * Moshi reads and writes for that constant.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class VaultInvitingStatusResponseStatus {
    @Json(name = "ok")
    OK,

    @Json(name = "used")
    USED,

    @Json(name = "invalid")
    INVALID,

    @Json(name = "email_mismatch")
    EMAIL_MISMATCH,

    @Json(name = "vault_joined")
    VAULT_JOINED;

    companion object
}

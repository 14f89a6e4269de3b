/*
 * Holds one required inviting_code string, which is read and written by
 * VaultMemberReinvitedResponseJsonAdapter.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true,
)
data class VaultMemberReinvitedResponse(
    /**
     * inviting code string
     */
    @Json(name = "inviting_code")
    val invitingCode: String,
) {
    companion object
}

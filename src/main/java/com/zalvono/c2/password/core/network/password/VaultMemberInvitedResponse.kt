/*
 * Carries two required string lists from an invite: ids under ids and invitingCodes under
 * inviting_codes. Their lengths are not checked against each other.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VaultMemberInvitedResponse (

    @Json(name = "ids")
    val ids: kotlin.collections.List<kotlin.String>,

    @Json(name = "inviting_codes")
    val invitingCodes: kotlin.collections.List<kotlin.String>

) {
    companion object
}

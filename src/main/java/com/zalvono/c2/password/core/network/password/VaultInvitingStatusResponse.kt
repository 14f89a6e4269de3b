/*
 * Holds the single required status of an invite check, read from and written to JSON key status.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VaultInvitingStatusResponse(

    @Json(name = "status")
    val status: VaultInvitingStatusResponseStatus
) {
    companion object
}

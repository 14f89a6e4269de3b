/*
 * A Moshi-generated adapter parses this response's emails JSON array into a list of
 * TenantBlockedEmailModel items.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BlockedEmailsResponse(
    @Json(name = "emails") val emails: List<TenantBlockedEmailModel>
) {
    companion object
}

/*
 * Defines the JSON body that carries a list of email models to block.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostTenantBlockedEmailsV1Body(
    @Json(name = "emails")
    val emails: List<EmailModel>
) {
    companion object
}

/*
 * Request body with three optional string fields, each defaulting to null, serialized by Moshi
 * under snake_case keys.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostCipherSharingPublicAccessPreviewV1Body(
    @Json(name = "code") val code: String? = null,
    @Json(name = "email_encrypted") val emailEncrypted: String? = null,
    @Json(name = "email_hash") val emailHash: String? = null
) {
    companion object
}

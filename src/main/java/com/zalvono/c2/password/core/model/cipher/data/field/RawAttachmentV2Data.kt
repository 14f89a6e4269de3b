/*
 * Holds an attachment's id, name, key and nonce, four strings read from JSON, each defaulting when
 * absent.
 */
package com.zalvono.c2.password.core.model.cipher.data.field

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RawAttachmentV2Data(
    @Json(name = "id") val id: String = "",
    @Json(name = "name") val name: String = "",
    @Json(name = "key") val key: String = "",
    @Json(name = "nonce") val nonce: String = "",
)

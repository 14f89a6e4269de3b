/*
 * Maps JSON keys cloud_path, id and size onto properties; only id may be absent, defaulting to
 * null.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PutAttachmentV2Model(
    @Json(name = "cloud_path") val cloudPath: String,
    @Json(name = "id") val id: String? = null,
    @Json(name = "size") val size: Long,
) {
    companion object
}

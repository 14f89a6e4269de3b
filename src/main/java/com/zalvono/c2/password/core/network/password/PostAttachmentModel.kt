/*
 * Holds an attachment's cloud path, an optional id (null by default) and a Long transfer id under
 * snake_case JSON names.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostAttachmentModel(
    @Json(name = "cloud_path")
    val cloudPath: String,
    @Json(name = "id")
    val id: String? = null,
    @Json(name = "transfer_id")
    val transferId: Long,
) {
    companion object
}

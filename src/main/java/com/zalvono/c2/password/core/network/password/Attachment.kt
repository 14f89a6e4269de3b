/*
 * Moshi model of an attachment record, whose generated adapter maps snake_case JSON keys such as
 * cloud_path and transfer_id onto these properties.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Attachment(
    @Json(name = "cloud_path") val cloudPath: String,
    @Json(name = "id") val id: String,
    @Json(name = "size") val size: Long,
    @Json(name = "transfer_id") val transferId: Long
) {
    companion object
}

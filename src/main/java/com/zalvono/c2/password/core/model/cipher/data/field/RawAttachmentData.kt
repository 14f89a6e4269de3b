/*
 * Holds an attachment's name, transfer ID and cloud path as read from JSON, each defaulting when
 * absent.
 */
package com.zalvono.c2.password.core.model.cipher.data.field

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RawAttachmentData(
    @Json(name = "name") val name: String = "",
    @Json(name = "transferID") val transferId: Long = -1,
    @Json(name = "cloudPath") val cloudPath: String = "",
)

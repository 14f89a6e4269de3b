/*
 * Maps the wire strings active, cancel and not_available to the sharing status constants through
 * their @Json names.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class CipherSharingStatusEnum {
    @Json(name = "active") ACTIVE,
    @Json(name = "cancel") CANCEL,
    @Json(name = "not_available") NOT_AVAILABLE;

    companion object
}

/*
 * Moshi model for maintenance status: a required maintain flag plus an optional expired Long that
 * defaults to null.
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MaintainInfo(
    @Json(name = "maintain")
    val maintain: Boolean,
    @Json(name = "expired")
    val expired: Long? = null
) {
    companion object
}

/*
 * Wraps the nullable guest entry of a current identity JSON object.
 */
package com.zalvono.c2.password.core.network.partner

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CurrentIdentityInfo(
    @Json(name = "guest") val guest: Guest?
)

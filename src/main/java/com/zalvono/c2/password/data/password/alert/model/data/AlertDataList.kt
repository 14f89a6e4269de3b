/*
 * Wraps the list of alerts found under the JSON key alerts.
 */
package com.zalvono.c2.password.data.password.alert.model.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AlertDataList(
    @Json(name = "alerts") val alerts: List<AlertData>
)

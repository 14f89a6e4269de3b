/*
 * Request body that wraps a list of manual activity log entries under the JSON key logs.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostTenantLogsV1Body(
    @Json(name = "logs") val logs: List<ManualActivityLogModel>
) {
    companion object
}

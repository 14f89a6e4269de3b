/*
 * Carries a list of activity log entries together with a separate total count; both are required
 * in the JSON.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TenantLogsSearchResponse(@Json(name = "logs") val logs: List<ActivityLogModel>, @Json(name = "total_count") val totalCount: Long) {
  companion object
}

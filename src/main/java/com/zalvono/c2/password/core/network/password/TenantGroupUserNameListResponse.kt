/*
 * Response body holding two required lists: group name entries under groups and C2Username values
 * under users.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TenantGroupUserNameListResponse(
  @Json(name = "groups") val groups: List<TenantGroupNameModel>,
  @Json(name = "users") val users: List<C2Username>
) {
  companion object
}

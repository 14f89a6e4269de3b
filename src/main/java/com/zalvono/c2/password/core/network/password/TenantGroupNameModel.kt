/*
 * Pairs a required id and name, serialized by Moshi under the same JSON keys.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TenantGroupNameModel(
  @Json(name = "id") val id: String,
  @Json(name = "name") val name: String
) {
  companion object
}

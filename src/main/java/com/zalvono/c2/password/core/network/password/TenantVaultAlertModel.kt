/*
 * Models one alert: a required data string plus two required Long values read from created_at and
 * updated_at.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TenantVaultAlertModel(@Json(name = "created_at") val createdAt: Long,
    @Json(name = "data") val data: String, @Json(name = "updated_at") val updatedAt: Long) {
  companion object
}

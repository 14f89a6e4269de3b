/*
 * Holds the list of hostname objects found under the JSON key data.
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RespHostnamesV1(@Json(name="data") val data:List<RespHostnameV1>) {
  companion object
}

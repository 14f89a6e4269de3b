/*
 * Models the JSON request body that picks an authentication method, handled by a Moshi-generated
 * adapter.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PutAuthenticationMethodV1Body(@Json(name = "method")
    val method: PutAuthenticationMethodV1BodyMethod) {
  companion object
}

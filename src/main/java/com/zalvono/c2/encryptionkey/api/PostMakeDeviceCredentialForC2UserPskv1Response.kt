/*
 * Holds a required map of strings to strings, read from the JSON key "id_map".
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostMakeDeviceCredentialForC2UserPskv1Response(
  @Json(name = "id_map")
  val idMap: Map<String, String>
)

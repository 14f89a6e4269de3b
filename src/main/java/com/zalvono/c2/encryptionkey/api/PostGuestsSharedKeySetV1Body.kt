/*
 * Request body carrying a list of SharedKeySetModelForHost, which Moshi sends under the key
 * shared_key_set.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostGuestsSharedKeySetV1Body(
  @Json(name = "shared_key_set") val sharedKeySet: List<SharedKeySetModelForHost>
) {
  companion object
}

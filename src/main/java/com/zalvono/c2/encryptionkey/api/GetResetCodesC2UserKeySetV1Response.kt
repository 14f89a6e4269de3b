/*
 * Holds a list of ResetCodeKeySetResponse read from the JSON key c2_user_key_set.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetResetCodesC2UserKeySetV1Response(
  @Json(name = "c2_user_key_set")
  val c2UserKeySet: List<ResetCodeKeySetResponse>,
) {
  companion object {}
}

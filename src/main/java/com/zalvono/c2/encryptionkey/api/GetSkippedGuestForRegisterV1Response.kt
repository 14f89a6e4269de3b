/*
 * Response holding one required list of skipped guest strings under skipped_guests.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetSkippedGuestForRegisterV1Response(
  @Json(name = "skipped_guests")
  val skippedGuests: List<String>
) {
  companion object
}

/*
 * Response pairing a required partner_registered flag with a required status enum, both under
 * snake_case JSON keys.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GuestSharedKeyStatusByPartnerResponse(
  @Json(name = "partner_registered")
  val partnerRegistered: Boolean,
  @Json(name = "status")
  val status: GuestSharedKeyStatusByPartnerResponseStatus
) {
  companion object
}

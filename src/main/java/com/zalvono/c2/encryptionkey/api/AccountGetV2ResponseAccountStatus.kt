/*
 * Maps account_status JSON strings to enum constants. Moshi matches each constant by its @Json
 * name, so completed reads as COMPLETED.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class AccountGetV2ResponseAccountStatus {
  @Json(name = "completed")
  COMPLETED,
  @Json(name = "pending_reset")
  PENDING_RESET,
  @Json(name = "not_set_up")
  NOT_SET_UP,
  /**
   * sub-account under msp is skipped account setup
   */
  @Json(name = "msp_skipped")
  MSP_SKIPPED;

  companion object
}

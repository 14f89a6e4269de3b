/*
 * Holds an identity code and two Long values read from snake_case JSON keys by a generated Moshi
 * adapter; all three are required.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OtpResponse(
  @Json(name = "identity_code") val identityCode: String,
  @Json(name = "otp_request_resendable_at") val otpRequestResendableAt: Long,
  @Json(name = "otp_token_expired_at") val otpTokenExpiredAt: Long,
) {
  companion object
}

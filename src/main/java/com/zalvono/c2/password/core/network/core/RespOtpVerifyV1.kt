/*
 * Holds the result of verifying a code: a required valid flag and a required verify_token string.
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class RespOtpVerifyV1(
    @Json(name = "valid")
    public val valid: Boolean,
    @Json(name = "verify_token")
    public val verifyToken: String
) {
  public companion object
}

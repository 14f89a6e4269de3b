/*
 * Holds the token and identity_code fields of a response; both are optional and default to null
 * when absent.
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class RespOtpSendV1(
    @Json(name = "token")
    public val token: String? = null,
    @Json(name = "identity_code")
    public val identityCode: String? = null
) {
  public companion object
}

/*
 * Maps the server's error strings to constants through the @Json names, so "ExceedRateLimit"
 * decodes to EXCEED_RATE_LIMIT. With generateAdapter false, Moshi uses its built-in enum adapter,
 * which rejects any string not listed here. UNKNOWN_ERROR is only the constant for "UnknownError",
 * not a fallback.
 */
package com.zalvono.c2.password.core.network.sns

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class SnsErrorType {
    @Json(name = "UnknownError")
    UNKNOWN_ERROR,

    @Json(name = "MissParameter")
    MISS_PARAMETER,

    @Json(name = "InvalidParameter")
    INVALID_PARAMETER,

    @Json(name = "ExceedRateLimit")
    EXCEED_RATE_LIMIT,

    @Json(name = "MessageTooBig")
    MESSAGE_TOO_BIG,

    @Json(name = "NonSupportedVersion")
    NON_SUPPORTED_VERSION,

    @Json(name = "InvalidSerial")
    INVALID_SERIAL,

    @Json(name = "InvalidApiKey")
    INVALID_API_KEY,

    @Json(name = "InvalidOauth")
    INVALID_OAUTH,

    @Json(name = "InternalServerError")
    INTERNAL_SERVER_ERROR,

    @Json(name = "NotRegistered")
    NOT_REGISTERED,

    @Json(name = "Deprecated")
    DEPRECATED,

    @Json(name = "AuthFail")
    AUTH_FAIL,

    @Json(name = "InvalidToken")
    INVALID_TOKEN,
}

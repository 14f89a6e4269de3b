/*
 * Maps four JSON strings (pending, renew_succeeded, renew_failed and created) to constants;
 * Moshi's built-in enum adapter rejects any other value.
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class HostnameCertStatus {
    @Json(name = "pending")
    PENDING,

    @Json(name = "renew_succeeded")
    RENEW_SUCCEEDED,

    @Json(name = "renew_failed")
    RENEW_FAILED,

    @Json(name = "created")
    CREATED,
    ;

    companion object
}

/*
 * Holds the recovery key string from a response whose recovery_key field is required.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class GetRecoveryKeyResponse(
    @Json(name = "recovery_key")
    public val recoveryKey: String,
) {
    public companion object
}

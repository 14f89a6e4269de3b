/*
 * Carries the host account id from a hosts response, read from the JSON field host_account_id.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetHostsV1Response(
    @Json(name = "host_account_id")
    val hostAccountId: String) {

    companion object
}

/*
 * Carries the list of ignored alerts found under the "ignores" JSON key.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetIgnoreAlertResponse(
    @Json(name = "ignores") val ignores: List<IgnoreAlert>
) {
    companion object
}

/*
 * Wraps a required list of PatchIgnoreAlertModel entries under the JSON key ignores.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PatchIgnoreAlertsRestoredV1Body(
    @Json(name = "ignores")
    val ignores: List<PatchIgnoreAlertModel>
) {
    companion object
}

/*
 * Holds one required, non-null list of PatchIgnoreAlertModel under the JSON key "ignores".
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PatchIgnoreAlertsV2Body(
    @Json(name = "ignores")
    val ignores: List<PatchIgnoreAlertModel>,
) {
    companion object
}

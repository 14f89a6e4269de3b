/*
 * Holds an optional list of PatchVaultIgnoreAlertModel under "ignores", defaulting to null when
 * not passed.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PatchTenantVaultAdminIgnoreAlertsV1Body(
    @Json(name = "ignores")
    val ignores: List<PatchVaultIgnoreAlertModel>? = null,
) {
    companion object
}

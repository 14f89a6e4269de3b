/*
 * Request body holding an optional list of ignore-alert models, absent or null by default.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class PatchTenantVaultAdminIgnoreAlertsV2Body(
  @Json(name = "ignores")
  public val ignores: List<PatchVaultIgnoreAlertModel>? = null,
) {
  public companion object
}

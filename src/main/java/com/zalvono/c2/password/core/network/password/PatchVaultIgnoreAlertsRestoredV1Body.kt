/*
 * Holds an optional list of ignore entries to restore, keyed "ignores" in JSON, null by default.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class PatchVaultIgnoreAlertsRestoredV1Body(
  @Json(name = "ignores")
  public val ignores: List<PatchVaultIgnoreAlertModel>? = null
) {
  public companion object
}

/*
 * Request body that holds an optional list of ignore-alert models, serialized under the JSON key
 * "ignores".
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PatchVaultIgnoreAlertsV1Body(
  @Json(name = "ignores")
  val ignores: List<PatchVaultIgnoreAlertModel>? = null
) {
  companion object
}

/*
 * Holds a list of vault ID strings, carried in JSON under the key vault_ids through a generated
 * Moshi adapter.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class PostTenantVaultIgnoreAlertsSearchV1Body(
  @Json(name = "vault_ids")
  public val vaultIds: List<String>,
) {
  public companion object
}

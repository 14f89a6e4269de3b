/*
 * Request body carrying a list of vault ids under the JSON key vault_ids.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class PostTenantVaultAdminIgnoreAlertsSearchV1Body(
  @Json(name = "vault_ids")
  public val vaultIds: List<String>
) {
  public companion object
}

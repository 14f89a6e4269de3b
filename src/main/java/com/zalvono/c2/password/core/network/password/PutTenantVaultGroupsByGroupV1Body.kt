/*
 * A request body with one required list of UpdateTenantVaultGroupByGroupModel; Moshi generates its
 * JSON adapter.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class PutTenantVaultGroupsByGroupV1Body(
  @Json(name = "vaults")
  public val vaults: List<UpdateTenantVaultGroupByGroupModel>,
) {
  public companion object
}

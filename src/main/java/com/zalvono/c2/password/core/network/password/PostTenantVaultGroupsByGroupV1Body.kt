/*
 * Holds a list of NewTenantVaultGroupByGroupModel entries, carried in JSON under the key vaults
 * through a generated Moshi adapter.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class PostTenantVaultGroupsByGroupV1Body(
  @Json(name = "vaults")
  public val vaults: List<NewTenantVaultGroupByGroupModel>,
) {
  public companion object
}

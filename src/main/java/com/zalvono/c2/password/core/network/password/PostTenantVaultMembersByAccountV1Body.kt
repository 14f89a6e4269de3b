/*
 * Holds a list of PostTenantVaultMembersByAccountV1BodyVault entries, carried in JSON under the
 * key vaults through a generated Moshi adapter.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class PostTenantVaultMembersByAccountV1Body(
  @Json(name = "vaults")
  public val vaults: List<PostTenantVaultMembersByAccountV1BodyVault>,
) {
  public companion object
}

/*
 * Request body for the cipher search, carrying the required list of vault entries under the
 * "vaults" key.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class PostTenantVaultsCiphersSearchV1Body(
  @Json(name = "vaults") public val vaults: List<PostTenantVaultsCiphersSearchV1BodyVault>,
) {
  public companion object
}

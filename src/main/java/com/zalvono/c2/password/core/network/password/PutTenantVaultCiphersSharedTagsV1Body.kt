/*
 * A request body made of three optional lists, two of string ids and one of VaultIdCipherIdModel,
 * each defaulting to null; Moshi generates its adapter.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class PutTenantVaultCiphersSharedTagsV1Body(
  @Json(name = "add_tag_ids")
  public val addTagIds: List<String>? = null,
  @Json(name = "remove_tag_ids")
  public val removeTagIds: List<String>? = null,
  @Json(name = "vaults")
  public val vaults: List<VaultIdCipherIdModel>? = null,
) {
  public companion object
}

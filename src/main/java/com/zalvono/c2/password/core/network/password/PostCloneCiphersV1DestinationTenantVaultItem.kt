/*
 * One tenant vault's id with its ciphers. Both are non-null and have no defaults, so the JSON must
 * supply both.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class PostCloneCiphersV1DestinationTenantVaultItem(
  @Json(name = "ciphers")
  public val ciphers: List<PostTenantVaultCipherModel>,
  @Json(name = "id")
  public val id: String,
) {
  public companion object
}

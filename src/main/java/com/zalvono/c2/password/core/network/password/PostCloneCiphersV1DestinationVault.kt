/*
 * One vault's id with its ciphers. Both are required non-null values with no defaults.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class PostCloneCiphersV1DestinationVault(
  @Json(name = "ciphers")
  public val ciphers: List<PostVaultCipherModel>,
  @Json(name = "id")
  public val id: String,
) {
  public companion object
}

/*
 * Request body carrying the list of cipher models to import, serialized under the required
 * "ciphers" key.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class PostTenantVaultsCiphersByImportingV1Body(
  @Json(name = "ciphers") public val ciphers: List<PostTenantVaultCipherModel>,
) {
  public companion object
}

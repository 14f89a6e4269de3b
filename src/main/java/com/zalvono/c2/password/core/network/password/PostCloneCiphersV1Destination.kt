/*
 * Request model for a clone-ciphers destination. Every field is nullable and defaults to null, so
 * any subset of "ciphers", "tenant_vault" and "vault" may be present or absent.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class PostCloneCiphersV1Destination(
  @Json(name = "ciphers")
  public val ciphers: List<PostBodyCipherModel>? = null,
  @Json(name = "tenant_vault")
  public val tenantVault: List<PostCloneCiphersV1DestinationTenantVaultItem>? = null,
  @Json(name = "vault")
  public val vault: PostCloneCiphersV1DestinationVault? = null,
) {
  public companion object
}

/*
 * Three optional id lists, mapped from cipher_ids, tenant_vault_cipher_ids and vault_cipher_ids,
 * each defaulting to null when its key is absent.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class CipherClonedResponse(
  @Json(name = "cipher_ids")
  public val cipherIds: List<String>? = null,
  @Json(name = "tenant_vault_cipher_ids")
  public val tenantVaultCipherIds: List<String>? = null,
  @Json(name = "vault_cipher_ids")
  public val vaultCipherIds: List<String>? = null
) {
  public companion object {}
}

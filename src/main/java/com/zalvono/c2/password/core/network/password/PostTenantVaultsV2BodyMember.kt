/*
 * Nested member object of the V2 vault request, holding an encryption key id and a vault key, both
 * required strings.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class PostTenantVaultsV2BodyMember(
  @Json(name = "encryption_key_id")
  public val encryptionKeyId: String,
  @Json(name = "vault_key")
  public val vaultKey: String,
) {
  public companion object
}

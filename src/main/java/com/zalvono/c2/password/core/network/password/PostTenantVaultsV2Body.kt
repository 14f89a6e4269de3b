/*
 * Request body with five required non-null fields, one of them a nested member object; each
 * property maps to the snake_case JSON key named in its @Json annotation.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class PostTenantVaultsV2Body(
  @Json(name = "member")
  public val member: PostTenantVaultsV2BodyMember,
  @Json(name = "name")
  public val name: String,
  @Json(name = "name_by_psk")
  public val nameByPsk: String,
  @Json(name = "name_encryption_key_id")
  public val nameEncryptionKeyId: String,
  @Json(name = "vault_key")
  public val vaultKey: String,
) {
  public companion object
}

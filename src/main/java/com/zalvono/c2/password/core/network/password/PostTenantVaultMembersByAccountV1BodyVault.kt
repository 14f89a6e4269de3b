/*
 * Holds one vault entry for the members request. All four fields are non-null, and Moshi maps each
 * field to its snake_case JSON key.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class PostTenantVaultMembersByAccountV1BodyVault(
  @Json(name = "encryption_key_id") public val encryptionKeyId: String,
  @Json(name = "id") public val id: String,
  @Json(name = "permission") public val permission: VaultMemberPermissionEnum,
  @Json(name = "vault_key") public val vaultKey: String,
) {
  public companion object
}

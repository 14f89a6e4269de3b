/*
 * Carries an encryption key id and a vault key as two required JSON string fields,
 * encryption_key_id and vault_key.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class PutVaultsMembersVaultKeyV1Body(
    @Json(name = "encryption_key_id")
    public val encryptionKeyId: String,
    @Json(name = "vault_key")
    public val vaultKey: String,
) {
  public companion object
}

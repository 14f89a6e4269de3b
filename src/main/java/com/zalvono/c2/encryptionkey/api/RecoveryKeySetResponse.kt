/*
 * JSON response holding AES and RSA key ids, a public key, and recovery AES and private keys as
 * strings, plus a Long creation time.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecoveryKeySetResponse(
  @Json(name = "aes_key_id") val aesKeyId: String,
  @Json(name = "created_at") val createdAt: Long,
  @Json(name = "public_key") val publicKey: String,
  @Json(name = "recovery_aes_key") val recoveryAesKey: String,
  @Json(name = "recovery_private_key") val recoveryPrivateKey: String,
  @Json(name = "rsa_key_id") val rsaKeyId: String
) {
  companion object
}

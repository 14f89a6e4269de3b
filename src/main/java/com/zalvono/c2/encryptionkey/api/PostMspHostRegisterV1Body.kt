/*
 * Describes the JSON request body for host registration, mapping snake_case keys to its
 * properties.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The key strings, public key, recovery key, salt and activation code have no defaults and must be
 * present. The iteration numbers, pre-shared key and shared key set default to null, so they may
 * be left out.
 */
@JsonClass(generateAdapter = true)
data class PostMspHostRegisterV1Body(
  @Json(name = "account_aes_key")
  val accountAesKey: String,
  @Json(name = "account_cipher_text")
  val accountCipherText: String,
  @Json(name = "account_private_key")
  val accountPrivateKey: String,
  @Json(name = "activation_code")
  val activationCode: ActivationCodeWithoutEncryptionKeyId,
  @Json(name = "internal_change_iteration_from")
  val internalChangeIterationFrom: Long? = null,
  @Json(name = "key_iteration")
  val keyIteration: Long? = null,
  @Json(name = "pre_shared_key")
  val preSharedKey: C2UserPreSharedKeyWithoutKeyId? = null,
  @Json(name = "public_key")
  val publicKey: String,
  @Json(name = "recovery_aes_key")
  val recoveryAesKey: String,
  @Json(name = "recovery_cipher_text")
  val recoveryCipherText: String,
  @Json(name = "recovery_key")
  val recoveryKey: String,
  @Json(name = "recovery_private_key")
  val recoveryPrivateKey: String,
  @Json(name = "salt")
  val salt: String,
  @Json(name = "shared_key_set")
  val sharedKeySet: List<SharedKeySetModelForHost>? = null
)

/*
 * Holds one response object's fields from JSON: string ids and keys, a disabled flag, a Long
 * last-modified value and a nested pre-shared key object. Every property is non-null and has no
 * default.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class GetActivationCodesV1Response(
  @Json(name = "disabled")
  val disabled: Boolean,
  @Json(name = "encryption_key_id")
  val encryptionKeyId: String,
  @Json(name = "id")
  val id: String,
  @Json(name = "last_modified_at")
  val lastModifiedAt: Long,
  @Json(name = "pre_shared_key")
  val preSharedKey: C2UserPreSharedKeyWithKeyId,
  @Json(name = "private_key")
  val privateKey: String,
  @Json(name = "public_key")
  val publicKey: String,
  @Json(name = "top_level_aes_key")
  val topLevelAesKey: String,
) {
  public companion object
}

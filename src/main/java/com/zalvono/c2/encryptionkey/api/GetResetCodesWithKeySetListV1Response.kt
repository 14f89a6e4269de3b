/*
 * Holds five required fields, each mapped by @Json to its snake_case key: an AES key string, a
 * ResetCodeKeySetResponse list, an encryption key id, an id and a Long timestamp.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetResetCodesWithKeySetListV1Response(
  @Json(name = "aes_key")
  val aesKey: String,
  @Json(name = "c2_user_key_set_list")
  val c2UserKeySetList: List<ResetCodeKeySetResponse>,
  @Json(name = "encryption_key_id")
  val encryptionKeyId: String,
  @Json(name = "id")
  val id: String,
  @Json(name = "last_modified_at")
  val lastModifiedAt: Long,
) {
  companion object {}
}

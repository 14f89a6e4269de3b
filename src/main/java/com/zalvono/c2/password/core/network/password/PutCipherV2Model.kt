/*
 * Holds one JSON object whose keys are the snake_case names given in each @Json annotation. With
 * generateAdapter, Moshi uses a generated adapter, and cipherLastModifiedAt, dataVersion and meta
 * become null when their keys are absent.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class PutCipherV2Model(
  @Json(name = "addons_attachments")
  public val addonsAttachments: List<PutAttachmentV2Model>,
  @Json(name = "cipher_last_modified_at")
  public val cipherLastModifiedAt: Long? = null,
  @Json(name = "data")
  public val `data`: String,
  @Json(name = "data_version")
  public val dataVersion: Long? = null,
  @Json(name = "encryption_key_id")
  public val encryptionKeyId: String,
  @Json(name = "key")
  public val key: String,
  @Json(name = "meta")
  public val meta: String? = null,
  @Json(name = "tag_ids")
  public val tagIds: List<String>,
  @Json(name = "type")
  public val type: String,
) {
  public companion object
}

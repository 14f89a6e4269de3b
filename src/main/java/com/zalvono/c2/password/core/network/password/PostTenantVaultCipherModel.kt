/*
 * Describes a vault cipher sent in a request. The cipher data and meta are strings, the attachment
 * lists hold PostAttachmentModel values, and the tag ids and vault id are strings. Each property
 * maps to a snake_case JSON key.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only cipherLastModifiedAt, dataVersion and oldCipherId are nullable and default to null. The
 * other seven properties must always be supplied.
 */
@JsonClass(generateAdapter = true)
public data class PostTenantVaultCipherModel(
  @Json(name = "addons_attachments")
  public val addonsAttachments: List<PostAttachmentModel>,
  @Json(name = "attachments")
  public val attachments: List<PostAttachmentModel>,
  /**
   * Datetime of latest cipher modification, on unix timestamp format.
   */
  @Json(name = "cipher_last_modified_at")
  public val cipherLastModifiedAt: Long? = null,
  @Json(name = "data")
  public val `data`: String,
  @Json(name = "data_version")
  public val dataVersion: Long? = null,
  @Json(name = "meta")
  public val meta: String,
  @Json(name = "old_cipher_id")
  public val oldCipherId: String? = null,
  @Json(name = "tag_ids")
  public val tagIds: List<String>,
  @Json(name = "type")
  public val type: String,
  @Json(name = "vault_id")
  public val vaultId: String
) {
  public companion object
}

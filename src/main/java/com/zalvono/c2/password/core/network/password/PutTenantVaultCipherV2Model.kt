/*
 * Request model for updating a vault cipher. The data string, type, tag IDs and attachment list
 * are required. The timestamp, data version, meta and shared tag IDs default to null when they are
 * absent from the JSON.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class PutTenantVaultCipherV2Model(
  @Json(name = "addons_attachments")
  public val addonsAttachments: List<PutAttachmentV2Model>,
  @Json(name = "cipher_last_modified_at")
  public val cipherLastModifiedAt: Long? = null,
  @Json(name = "data")
  public val `data`: String,
  @Json(name = "data_version")
  public val dataVersion: Long? = null,
  @Json(name = "meta")
  public val meta: String? = null,
  @Json(name = "shared_tag_ids")
  public val sharedTagIds: List<String>? = null,
  @Json(name = "tag_ids")
  public val tagIds: List<String>,
  @Json(name = "type")
  public val type: String,
) {
  public companion object
}

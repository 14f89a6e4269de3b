/*
 * Request body pairing a required list of tag IDs with an optional cipher modification timestamp
 * that defaults to null.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PutTenantVaultsCipherTagIDsByIdv1Body(
  @Json(name = "cipher_last_modified_at")
  val cipherLastModifiedAt: Long? = null,
  @Json(name = "tag_ids")
  val tagIds: List<String>,
) {
  companion object
}

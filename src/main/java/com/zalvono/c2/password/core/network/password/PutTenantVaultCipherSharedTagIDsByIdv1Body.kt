/*
 * Request body for JSON that carries a required list of shared tag IDs and an optional cipher
 * last-modified timestamp.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class PutTenantVaultCipherSharedTagIDsByIdv1Body(
  @Json(name = "cipher_last_modified_at")
  val cipherLastModifiedAt: Long? = null,
  @Json(name = "shared_tag_ids")
  val sharedTagIds: List<String>,
) {
  public companion object
}

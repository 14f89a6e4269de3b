/*
 * Request body that sets the trashed flag on several ciphers by ID, with an optional list of
 * modification timestamps defaulting to null.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PutTenantVaultsCiphersTrashedV1Body(
  @Json(name = "cipher_last_modified_at_list")
  val cipherLastModifiedAtList: List<Long>? = null,
  @Json(name = "ids")
  val ids: List<String>,
  @Json(name = "trashed")
  val trashed: Boolean,
) {
  companion object
}

/*
 * Request body carrying a required trashed flag and an optional cipher modification timestamp that
 * defaults to null.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PutTenantVaultsCipherTrashedByIdv1Body(
  @Json(name = "cipher_last_modified_at")
  val cipherLastModifiedAt: Long? = null,
  @Json(name = "trashed")
  val trashed: Boolean,
) {
  companion object
}

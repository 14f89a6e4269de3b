/*
 * Holds a response carrying an AES key string and a last retrieval time as a Long, both required.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class PasswordWrapKeyResponse(
  @Json(name = "aes_key")
  public val aesKey: String,
  @Json(name = "last_retrieval_at")
  public val lastRetrievalAt: Long,
) {
  public companion object
}

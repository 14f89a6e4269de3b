/*
 * Request body carrying a list of credential IDs under the credential_id_list key.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InternalDeleteCredentialsV1Body(
  @Json(name = "credential_id_list")
  val credentialIdList: List<String>
) {
  companion object
}

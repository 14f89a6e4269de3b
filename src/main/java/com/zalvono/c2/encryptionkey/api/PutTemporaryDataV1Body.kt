/*
 * JSON body carrying a guest account id, its shared key sets and a temporary key id; the adapter
 * treats all three as required and non-null.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PutTemporaryDataV1Body(
  @Json(name = "guest_account_id") val guestAccountId: String,
  @Json(name = "shared_key_set_list") val sharedKeySetList: List<SharedKeySet>,
  @Json(name = "temporary_key_id") val temporaryKeyId: String
) {
  companion object
}

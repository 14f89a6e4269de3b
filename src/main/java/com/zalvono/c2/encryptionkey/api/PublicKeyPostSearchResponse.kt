/*
 * Models a JSON response whose required accounts key holds a list of AccountPublicKey entries.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PublicKeyPostSearchResponse(
  @Json(name = "accounts") val accounts: List<AccountPublicKey>,
) {

  companion object {}

}

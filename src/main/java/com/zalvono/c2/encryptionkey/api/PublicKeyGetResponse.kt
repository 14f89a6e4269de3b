/*
 * Models a JSON response with a required public key set and an optional pre-shared key that
 * defaults to null.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PublicKeyGetResponse(
  @Json(name = "pre_shared_key") val preSharedKey: PreSharedPublicKey? = null,
  @Json(name = "public_key_set") val publicKeySet: PublicKeySetResponse,
) {

  companion object {}
}

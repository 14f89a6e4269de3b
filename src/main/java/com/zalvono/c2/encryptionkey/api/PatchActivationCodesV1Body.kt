/*
 * Request body with one required list of ActivationCodeKeySet under the key
 * activation_code_key_set_list.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class PatchActivationCodesV1Body(
  @Json(name = "activation_code_key_set_list")
  public val activationCodeKeySetList: List<ActivationCodeKeySet>
) {
  public companion object
}

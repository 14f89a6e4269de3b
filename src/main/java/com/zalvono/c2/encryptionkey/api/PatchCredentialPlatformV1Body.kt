package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Update Credential Platform Info.
 *
 * Update Credential Platform Info.
 *
 * @param bindedBrowser binded browser.
 * @param bindedOs binded OS.
 * @param id platform key ID.
 * @param keyBindedType method to bind key.
 * @param type type of credential.
 */
@JsonClass(generateAdapter = true)
public data class PatchCredentialPlatformV1Body(
  @Json(name = "binded_browser")
  public val bindedBrowser: String,
  @Json(name = "binded_os")
  public val bindedOs: String,
  @Json(name = "id")
  public val id: String? = null,
  @Json(name = "key_binded_type")
  public val keyBindedType: String,
  @Json(name = "type")
  public val type: String? = null,
) {
  /**
   * The empty companion object gives a receiver for companion extension functions on this body
   * type.
   */
  public companion object
}

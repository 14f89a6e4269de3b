package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * update specific credential status
 *
 * @param id credential ID.
 * @param status credential status.
 * @param type type of credential.
 */
@JsonClass(generateAdapter = true)
public data class PatchCredentialStatusV1Body(
  @Json(name = "id")
  public val id: String? = null,
  @Json(name = "status")
  public val status: PatchCredentialStatusV1BodyStatus,
  @Json(name = "type")
  public val type: String? = null,
) {
  /**
   * The empty companion object allows companion extension functions on this type.
   */
  public companion object
}

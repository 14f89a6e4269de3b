/*
 * Lists the three credential statuses, each read and written as the lowercase string named in its
 * Json annotation.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * credential status.
 */
@JsonClass(generateAdapter = false)
public enum class PatchCredentialStatusV1BodyStatus {
  @Json(name = "invalid")
  INVALID,
  @Json(name = "unverified")
  UNVERIFIED,
  @Json(name = "valid")
  VALID,
  ;

  public companion object
}

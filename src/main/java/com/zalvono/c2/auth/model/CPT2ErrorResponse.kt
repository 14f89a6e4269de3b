/*
 * Error body whose required description string Moshi reads from JSON.
 */
package com.zalvono.c2.auth.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class CPT2ErrorResponse(
  @Json(name = "description")
  val description: String,
)

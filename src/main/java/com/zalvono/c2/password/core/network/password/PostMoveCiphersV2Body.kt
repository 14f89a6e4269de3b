/*
 * Pairs an optional destination and source, each defaulting to null, and asks Moshi to generate an
 * adapter for it through the annotation.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostMoveCiphersV2Body(
   @Json(name = "destination")
   val destination: PostMoveCiphersV2BodyDestination? = null,
   @Json(name = "source")
   val source: PostMoveCiphersV2BodySource? = null
) {
  companion object
}

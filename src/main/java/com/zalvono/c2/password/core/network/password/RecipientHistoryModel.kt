/*
 * Pairs an optional email, null by default, with a required view count read from view_count.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecipientHistoryModel(
    @Json(name = "email")
    val email: EmailModel? = null,
    @Json(name = "view_count")
    val viewCount: Long,
) {
  companion object
}

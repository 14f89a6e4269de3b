/*
 * Holds the response's required "data" member as an untyped, non-null JSON value.
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResponseDict(
	@Json(name = "data")
	val data: Any

) {
	companion object
}

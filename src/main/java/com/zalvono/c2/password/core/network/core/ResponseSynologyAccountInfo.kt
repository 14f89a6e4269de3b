/*
 * Wraps the response's required "data" member as a non-null value of its declared account-info
 * type.
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResponseSynologyAccountInfo(
	@Json(name = "data")
	val data: SynologyAccountInfo
) {
	companion object
}

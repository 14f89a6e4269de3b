/*
 * Moshi model for a validation error body whose optional detail list defaults to null when absent.
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HttpValidationError(
    @Json(name = "detail")
    val detail: List<ValidationError>? = null
) {
    companion object
}

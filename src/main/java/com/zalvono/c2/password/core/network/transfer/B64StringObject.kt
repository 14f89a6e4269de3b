package com.zalvono.c2.password.core.network.transfer

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Represents the standard object type of base64 string in response. It's always in URL safe format.
 * */
@JsonClass(generateAdapter = true)
data class B64StringObject(
    @param:Json(name = "#base64") val base64: String,
) {
    /**
     * The bytes are decoded again on every call, not cached.
     */
    fun toByteArray() = base64.getUrlSafeBase64Decoded()
}

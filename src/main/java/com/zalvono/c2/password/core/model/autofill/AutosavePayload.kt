/*
 * Holds a domain with an optional username and password, serialized by a generated Moshi adapter;
 * getKey exposes a constant key string.
 */
package com.zalvono.c2.password.core.model.autofill

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AutosavePayload(
    val domain: String,
    val username: String?,
    val password: String?
) {
    companion object {
        fun getKey() = Key

        private const val Key = "autosave_payload"
    }
}

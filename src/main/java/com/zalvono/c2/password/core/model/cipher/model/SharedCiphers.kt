/*
 * Wraps one required map from string keys to Boolean flags.
 */
package com.zalvono.c2.password.core.model.cipher.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SharedCiphers(
    val shared: Map<String, Boolean>,
)

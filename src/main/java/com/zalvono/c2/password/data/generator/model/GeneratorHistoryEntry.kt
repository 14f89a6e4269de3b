/*
 * A generated password and the epoch millisecond time it was saved.
 */
package com.zalvono.c2.password.data.generator.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GeneratorHistoryEntry(
    val password: String,
    val timestamp: Long,
)

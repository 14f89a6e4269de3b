package com.zalvono.c2.password.data.sharedcredentials.model

import com.squareup.moshi.JsonClass

/**
 * Moshi uses a generated adapter; property names are the JSON keys.
 */
@JsonClass(generateAdapter = true)
data class SharedCredentialsData(
    val updatedAt: Long,
    val credentialMap: Map<String, List<String>>
)

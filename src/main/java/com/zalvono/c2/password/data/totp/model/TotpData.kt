/*
 * Moshi-generated JSON model holding a domain list and its refresh time in epoch milliseconds.
 */
package com.zalvono.c2.password.data.totp.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TotpData(
    val updatedAt: Long,
    val domains: List<String>
)

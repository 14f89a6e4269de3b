/*
 * Moshi model for the users currency reply, which holds a list of region-currency entries.
 */
package com.zalvono.c2.password.core.network.billing

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserCurrencyResponse(
    @Json(name = "currencies")
    val currencies: List<Currency>
)

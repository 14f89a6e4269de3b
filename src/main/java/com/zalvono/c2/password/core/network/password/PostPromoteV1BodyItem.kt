/*
 * One line of the request body: a SubscriptionPriceEnum price and a Long quantity.
 * PostPromoteV1BodyItemJsonAdapter requires both when it reads JSON.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostPromoteV1BodyItem(
    @Json(name = "price")
    val price: SubscriptionPriceEnum,
    @Json(name = "quantity")
    val quantity: Long
) {
    companion object
}

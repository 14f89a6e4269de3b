/*
 * Wraps the list of RedeemErrorV1 entries found under the JSON key data.
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RespPostPromotionRedeemV1(
    @Json(name = "data")
    val data: List<RedeemErrorV1>,
) {

    companion object
}

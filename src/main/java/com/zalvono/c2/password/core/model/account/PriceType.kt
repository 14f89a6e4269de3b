/*
 * Lists the account price tiers under the names used in JSON and converts the network layer's
 * PriceTypeEnum into them.
 */
package com.zalvono.c2.password.core.model.account

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalvono.c2.password.core.network.password.PriceTypeEnum

@JsonClass(generateAdapter = false)
enum class PriceType {
    @Json(name = "")
    Empty,
    @Json(name = "free")
    Free,
    @Json(name = "plus")
    Plus,
    @Json(name = "business")
    Business,
    ;

    companion object {
        /**
         * The when is exhaustive over PriceTypeEnum, so adding a constant there stops compilation
         * until it is mapped here.
         */
        fun from(apiEnum: PriceTypeEnum): PriceType {
            return when (apiEnum) {
                PriceTypeEnum.EMPTY -> Empty
                PriceTypeEnum.FREE -> Free
                PriceTypeEnum.PLUS -> Plus
                PriceTypeEnum.BUSINESS -> Business
            }
        }
    }
}

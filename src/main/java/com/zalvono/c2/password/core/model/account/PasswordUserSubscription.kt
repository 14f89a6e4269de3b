/*
 * Holds a user's subscription for JSON decoding by a generated adapter. An absent group_role or
 * price_type falls back to GroupRole.None or PriceType.Free, while expired_at, id and status are
 * required.
 */
package com.zalvono.c2.password.core.model.account

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalvono.c2.password.core.network.password.AccountGetResponseSubscription

@JsonClass(generateAdapter = true)
data class PasswordUserSubscription (

    @Json(name = "expired_at")
    val expiredAt: Long,

    @Json(name = "group_role")
    val groupRole: GroupRole = GroupRole.None,

    @Json(name = "id")
    val id: String,

    @Json(name = "price_type")
    val priceType: PriceType = PriceType.Free,

    @Json(name = "status")
    val status: String
) {
    companion object {
        /**
         * Builds one from a network response, mapping the raw role and price values through
         * GroupRole.from and PriceType.from and copying the rest.
         */
        fun from(raw: AccountGetResponseSubscription): PasswordUserSubscription {
            return PasswordUserSubscription(
                expiredAt = raw.expiredAt,
                groupRole = GroupRole.from(raw.groupRole),
                id = raw.id,
                priceType = PriceType.from(raw.priceType),
                status = raw.status
            )
        }
    }
}

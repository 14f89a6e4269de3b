/*
 * Maps a subscription JSON object onto six properties, renaming its snake_case keys. Every
 * property is non-null and has no default.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Subscription(
    @Json(name = "current_period_end")
    val currentPeriodEnd: Long,
    @Json(name = "current_phase")
    val currentPhase: SubscriptionCurrentPhase,
    @Json(name = "id")
    val id: String,
    @Json(name = "status")
    val status: SubscriptionStatus,
    @Json(name = "sub_group_type")
    val subGroupType: SubscriptionSubGroupType,
    @Json(name = "subscription_provider")
    val subscriptionProvider: SubscriptionSubscriptionProvider
)

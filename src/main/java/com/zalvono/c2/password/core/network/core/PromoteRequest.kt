/*
 * Describes a JSON object as Moshi data: four required keys and seven optional ones that default
 * to null, each property bound to the snake_case key in its @Json annotation.
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PromoteRequest(
    @Json(name = "service") val service: String,
    @Json(name = "event") val event: String,
    @Json(name = "items") val items: List<Any>,
    @Json(name = "send_notification") val sendNotification: Boolean,
    @Json(name = "trial_days") val trialDays: Long? = null,
    @Json(name = "trial_end") val trialEnd: Long? = null,
    @Json(name = "billing_cycle_anchor") val billingCycleAnchor: Long? = null,
    @Json(name = "proration_behavior") val prorationBehavior: String? = null,
    @Json(name = "check_exist") val checkExist: Boolean? = null,
    @Json(name = "allow_msp") val allowMsp: Boolean? = null,
    @Json(name = "cancel_at_period_end") val cancelAtPeriodEnd: Boolean? = null,
) {
    /**
     * This empty companion lets extension functions be declared on PromoteRequest.Companion.
     */
    companion object
}

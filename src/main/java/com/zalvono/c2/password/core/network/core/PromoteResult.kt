/*
 * Immutable JSON model for one record with seven required fields and two optional Long fields,
 * trial_end and billing_cycle_anchor, which default to null; @Json maps each snake_case key to its
 * property, and the empty companion object gives the type a receiver for companion extensions.
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PromoteResult(
    @Json(name = "timestamp") val timestamp: Long,
    @Json(name = "synouid") val synouid: String,
    @Json(name = "event") val event: String,
    @Json(name = "status") val status: String,
    @Json(name = "service") val service: String,
    @Json(name = "plan") val plan: String,
    @Json(name = "quantity") val quantity: Long,
    @Json(name = "trial_end") val trialEnd: Long? = null,
    @Json(name = "billing_cycle_anchor") val billingCycleAnchor: Long? = null
) {
    companion object
}

/*
 * Describes a JSON request body with snake_case keys that Moshi reads and writes through
 * PostPromoteV1BodyJsonAdapter. Only items is required. Every other field is nullable and defaults
 * to null, so a caller can leave it out.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostPromoteV1Body(
    @Json(name = "billing_cycle_anchor")
    val billingCycleAnchor: Long? = null,
    @Json(name = "cancel_at_period_end")
    val cancelAtPeriodEnd: Boolean? = null,
    @Json(name = "dry_run")
    val dryRun: Boolean? = null,
    @Json(name = "items")
    val items: List<PostPromoteV1BodyItem>,
    @Json(name = "metadata")
    val metadata: Map<String, Any?>? = null,
    @Json(name = "proration_behavior")
    val prorationBehavior: String? = null,
    @Json(name = "referral")
    val referral: String? = null,
    @Json(name = "send_notification") val sendNotification: Boolean? = null,
    @Json(name = "trial_end")
    val trialEnd: Long? = null
) {
    companion object
}

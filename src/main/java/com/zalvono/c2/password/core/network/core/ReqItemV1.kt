/*
 * Describes one requested item: a service name, its sub-items, whether it is a trial and the trial
 * length in days.
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReqItemV1(
    @Json(name = "service")
    val service: String,

    @Json(name = "sub_items")
    val subItems: List<PlanItemV1>,

    @Json(name = "trial")
    val trial: Boolean,

    @Json(name = "trial_days")
    val trialDays: Long,
) {
    companion object
}

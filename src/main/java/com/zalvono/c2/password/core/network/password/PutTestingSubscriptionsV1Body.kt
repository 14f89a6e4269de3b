/*
 * Carries four optional fields for a testing subscription update; each defaults to null, so the
 * JSON may leave out any of them.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PutTestingSubscriptionsV1Body(
    @Json(name = "cancel_trial")
    val cancelTrial: Boolean? = null,
    @Json(name = "expired_at")
    val expiredAt: Long? = null,
    @Json(name = "handle_expired_subscription")
    val handleExpiredSubscription: Boolean? = null,
    @Json(name = "status")
    val status: String? = null,
) {
    companion object
}

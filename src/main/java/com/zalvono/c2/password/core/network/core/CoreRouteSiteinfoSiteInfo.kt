/*
 * Holds site info read from JSON. site, url and can_terminated are required, and services is
 * required but untyped. billing and subscriptions are null when absent, with billing read as
 * BillingInfo.
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class CoreRouteSiteinfoSiteInfo(
    @Json(name = "site") public val site: String,
    @Json(name = "url") public val url: String,
    @Json(name = "can_terminated") public val canTerminated: Boolean,
    @Json(name = "services") public val services: Any,
    @Json(name = "billing") public val billing: BillingInfo? = null,
    @Json(name = "subscriptions") public val subscriptions: Any? = null,
) {
    public companion object
}

/*
 * Wraps a required list of CoreRouteSiteinfoSiteInfo entries under the JSON key "data", with an
 * optional genus string that defaults to null.
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Global site information
 */
@JsonClass(generateAdapter = true)
data class GlobalSiteInfo(
    /** Site info list */
    @Json(name = "data") val `data`: List<CoreRouteSiteinfoSiteInfo>,
    /** Genus */
    @Json(name = "genus") val genus: String? = null,
) {
    companion object
}

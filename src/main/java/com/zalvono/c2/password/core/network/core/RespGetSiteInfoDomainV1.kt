/*
 * Describes site domains parsed from JSON: the required environment, normal and tenant domains and
 * custom-domain services, plus a region that defaults to null.
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RespGetSiteInfoDomainV1(

    @Json(name = "region")
    val region: ServiceRegion? = null,

    @Json(name = "env")
    val env: SiteInfo,

    @Json(name = "normal_domain")
    val normalDomain: String,

    @Json(name = "tenant_domain")
    val tenantDomain: String,

    @Json(name = "custom_domains")
    val customDomains: List<Service>

) {
    companion object
}

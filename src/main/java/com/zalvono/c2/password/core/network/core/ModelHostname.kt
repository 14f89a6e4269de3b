/*
 * Holds one hostname record as Moshi reads it from JSON. Each wire key maps to a camel-case
 * property, and the domain is nested as a ModelDomainname. Every property is non-null, so
 * ModelHostnameJsonAdapter rejects any key that is absent or null.
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ModelHostname(
    @Json(name = "service")
    val service: String,
    @Json(name = "fqdn")
    val fqdn: String,
    @Json(name = "id")
    val id: Long,
    @Json(name = "synouid")
    val synouid: String,
    @Json(name = "domain_id")
    val domainId: Long,
    @Json(name = "domain")
    val domain: ModelDomainname,
    @Json(name = "hostname")
    val hostname: String,
    @Json(name = "service_url")
    val serviceUrl: String,
    @Json(name = "service_region")
    val serviceRegion: String,
    @Json(name = "cname_status")
    val cnameStatus: String,
    @Json(name = "cert_status")
    val certStatus: String,
    @Json(name = "created")
    val created: Long,
    @Json(name = "deleted")
    val deleted: Long
) {
    companion object
}

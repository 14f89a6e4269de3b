/*
 * Holds one custom-domain record decoded from JSON, and the @Json names map snake_case keys such
 * as service_region to the properties. generateAdapter = true makes Moshi look up
 * RespCustomdomainV1JsonAdapter for this class. Only verified is nullable.
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)

data class RespCustomdomainV1(

    @Json(name = "id")
    val id: Long,

    @Json(name = "txt")
    val txt: kotlin.String,

    @Json(name = "synouid")
    val synouid: kotlin.String,

    @Json(name = "domain")
    val domain: kotlin.String,

    @Json(name = "service_region")
    val serviceRegion: kotlin.String,

    @Json(name = "status")
    val status: kotlin.String,

    @Json(name = "created")
    val created: Long,

    @Json(name = "verified")
    val verified: Long? = null,

    @Json(name = "deleted")
    val deleted: Long,

    @Json(name = "expired")
    val expired: Long

) {

    companion object

}

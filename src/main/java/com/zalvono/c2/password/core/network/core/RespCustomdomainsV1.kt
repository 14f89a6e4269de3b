/*
 * Wraps the list of custom-domain records found under the JSON key data.
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)

data class RespCustomdomainsV1(

    @Json(name = "data")
    val data: kotlin.collections.List<RespCustomdomainV1>

) {

    companion object

}

/*
 * Two constants that Moshi reads and writes as the JSON strings "true" and "false".
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class DeleteInternalFreeSubscriptionsV1XSynoSwitchIdentity {
    @Json(name = "true")
    TRUE,

    @Json(name = "false")
    FALSE,
    ;

    companion object
}

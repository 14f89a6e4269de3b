/*
 * Holds one optional vault name, which defaults to null when omitted.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PutTenantVaultsV1Body(
    @Json(name = "name")
    val name: String? = null,
) {
    companion object
}

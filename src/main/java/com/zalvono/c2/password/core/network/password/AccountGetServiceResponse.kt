/*
 * Carries one required service_enabled value, a yes/no enum, handled by
 * AccountGetServiceResponseJsonAdapter.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AccountGetServiceResponse(
    @Json(name = "service_enabled") val serviceEnabled: AccountGetServiceResponseServiceEnabled,
) {
    companion object
}

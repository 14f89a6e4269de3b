/*
 * Defines the JSON body for searching cipher histories by a list of vault cipher ID models.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostTenantCipherHistoriesSearchV1Body(
    @Json(name = "source")
    val source: List<VaultCipherIDsModel>
) {
    companion object
}

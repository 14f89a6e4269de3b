/*
 * Moshi request body that carries a list of ids, sent under the JSON key "ids".
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeleteTenantVaultsMembersV1Body(@Json(name = "ids") val ids: List<String>) {
    companion object
}

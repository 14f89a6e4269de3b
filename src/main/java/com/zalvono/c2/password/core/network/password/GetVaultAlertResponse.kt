/*
 * Carries a data string and two required Long fields, created_at and updated_at, decoded from JSON
 * by its generated adapter.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetVaultAlertResponse(
    @Json(name = "created_at")
    val createdAt: Long,
    @Json(name = "data")
    val data: String,
    @Json(name = "updated_at")
    val updatedAt: Long,
) {
    companion object
}

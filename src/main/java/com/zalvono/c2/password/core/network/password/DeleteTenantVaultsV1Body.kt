/*
 * Moshi request body that carries a single verification token, sent as "verify_token".
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeleteTenantVaultsV1Body(@Json(name = "verify_token") val verifyToken: String) {
    companion object
}

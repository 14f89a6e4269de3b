/*
 * Request body with two required non-null strings, sent as encryption_key_id and tenant_key.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostTenantMainAccountsV1Body(
    @Json(name = "encryption_key_id") val encryptionKeyId: String,
    @Json(name = "tenant_key") val tenantKey: String
) {
    companion object
}

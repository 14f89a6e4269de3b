/*
 * Request body with four required non-null strings, sent as JSON under snake_case keys such as
 * c2_user_pre_shared_key_id and tenant_key_by_psk.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostTenantMainAccountsV2Body(
    @Json(name = "c2_user_pre_shared_key_id") val c2UserPreSharedKeyId: String,
    @Json(name = "encryption_key_id") val encryptionKeyId: String,
    @Json(name = "tenant_key") val tenantKey: String,
    @Json(name = "tenant_key_by_psk") val tenantKeyByPsk: String
) {
    companion object
}

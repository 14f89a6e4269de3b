package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * JSON 欄位為 snake_case，與 Kotlin 的 camelCase 不同；
 * 使用 @Json(name=...) 明確對應。
 */
@JsonClass(generateAdapter = true)
data class PostTenantKeyEncryptedByPskv1Body(
    @Json(name = "c2_user_pre_shared_key_id")
    val c2UserPreSharedKeyId: String,

    @Json(name = "tenant_key_by_psk")
    val tenantKeyByPsk: String
) {
    /**
     * Empty companion lets other code declare extension functions on
     * PostTenantKeyEncryptedByPskv1Body.Companion.
     */
    companion object
}

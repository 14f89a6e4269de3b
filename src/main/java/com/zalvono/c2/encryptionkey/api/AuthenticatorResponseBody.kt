/*
 * Models one authenticator record from an API response: Moshi binds each property to its
 * snake_case JSON key, and status maps to AuthenticatorResponseBodyStatus.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi's generated adapter parses this class; every property is non-null with no default, so a
 * missing or null key makes parsing fail.
 */
@JsonClass(generateAdapter = true)
data class AuthenticatorResponseBody(
    @Json(name = "attachment") val attachment: String,
    @Json(name = "binded_browser") val bindedBrowser: String,
    @Json(name = "binded_os") val bindedOs: String,
    @Json(name = "created_at") val createdAt: Long,
    @Json(name = "credential_id") val credentialId: String,
    @Json(name = "id") val id: String,
    @Json(name = "key_binded_type") val keyBindedType: String,
    @Json(name = "last_modified_at") val lastModifiedAt: Long,
    @Json(name = "last_used_at") val lastUsedAt: Long,
    @Json(name = "name") val name: String,
    @Json(name = "rp_id") val rpId: String,
    @Json(name = "status") val status: AuthenticatorResponseBodyStatus,
    @Json(name = "support_c2identity") val supportC2Identity: Boolean,
    @Json(name = "transport") val transport: List<String>
) {
    /**
     * Holds no members; it only lets companion extensions be declared.
     */
    companion object
}

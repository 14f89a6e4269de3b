/*
 * One user entry for the users array: id and role are required, while encryption_key_id and
 * tenant_key default to null when absent.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PutC2UsersV1BodyUser(
    @Json(name = "encryption_key_id") val encryptionKeyId: String? = null,
    @Json(name = "id") val id: String,
    @Json(name = "role") val role: C2UserRoleEnum,
    @Json(name = "tenant_key") val tenantKey: String? = null,
) {
    companion object
}

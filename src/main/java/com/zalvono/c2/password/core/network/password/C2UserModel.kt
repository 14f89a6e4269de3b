/*
 * Holds one user record read from JSON, each property bound by @Json to its key, such as
 * encrypt_key_status; every property is non-null, so a record missing any key cannot be built.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class C2UserModel(
    @Json(name = "description") val description: String,
    @Json(name = "displayname") val displayname: String,
    @Json(name = "email") val email: String,
    @Json(name = "encrypt_key_status") val encryptKeyStatus: String,
    @Json(name = "group_ids") val groupIds: List<String>,
    @Json(name = "highest_role") val highestRole: C2UserRoleEnum,
    @Json(name = "id") val id: String,
    @Json(name = "licensed") val licensed: Boolean,
    @Json(name = "role") val role: C2UserRoleEnum,
    @Json(name = "status") val status: String,
    @Json(name = "username") val username: String,
) {
    companion object
}

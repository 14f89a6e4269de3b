/*
 * Holds one vault user as the app's own model, with Moshi reading and writing its snake_case JSON
 * keys, and builds it from the network layer's user of the same name by copying every field
 * across.
 */
package com.zalvono.c2.password.data.password.vault.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * When the highest_role or role key is absent, the generated adapter falls back to the USER
 * defaults; every other key has no default.
 */
@JsonClass(generateAdapter = true)
data class C2UserModel(
    @Json(name = "description")
    val description: String,
    @Json(name = "displayname")
    val displayname: String,
    @Json(name = "email")
    val email: String,
    @Json(name = "encrypt_key_status")
    val encryptKeyStatus: String,
    @Json(name = "group_ids")
    val groupIds: List<String>,
    @Json(name = "highest_role")
    val highestRole: C2UserRoleEnum = C2UserRoleEnum.USER,
    @Json(name = "id")
    val id: String,
    @Json(name = "licensed")
    val licensed: Boolean,
    @Json(name = "role")
    val role: C2UserRoleEnum = C2UserRoleEnum.USER,
    @Json(name = "status")
    val status: String,
    @Json(name = "username")
    val username: String
) {
    companion object {
        /**
         * Only highestRole and role are converted, through C2UserRoleEnum.from, so the result
         * holds this package's enum rather than the network one.
         */
        fun from(apiModel: com.zalvono.c2.password.core.network.password.C2UserModel): C2UserModel = with(apiModel) {
            C2UserModel(
                description = description,
                displayname = displayname,
                email = email,
                encryptKeyStatus = encryptKeyStatus,
                groupIds = groupIds,
                highestRole = C2UserRoleEnum.from(highestRole),
                id = id,
                licensed = licensed,
                role = C2UserRoleEnum.from(role),
                status = status,
                username = username
            )
        }
    }
}

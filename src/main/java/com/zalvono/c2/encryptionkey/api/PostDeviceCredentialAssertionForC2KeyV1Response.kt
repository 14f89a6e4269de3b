/*
 * Models a JSON object with twelve non-null fields. Each field is mapped by @Json to a snake_case
 * key and is read and written by the adapter class in the same package.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter = true makes Moshi look up the class named after this type with a JsonAdapter
 * suffix, instead of using reflection.
 */
@JsonClass(generateAdapter = true)
data class PostDeviceCredentialAssertionForC2KeyV1Response(
    @Json(name = "account_id")
    val accountId: String,
    @Json(name = "clone_warning")
    val cloneWarning: Boolean,
    @Json(name = "created_at")
    val createdAt: Long,
    @Json(name = "device_aes_key")
    val deviceAesKey: String,
    @Json(name = "device_public_key")
    val devicePublicKey: String,
    @Json(name = "encrypted_c2_key")
    val encryptedC2Key: String,
    @Json(name = "id")
    val id: String,
    @Json(name = "last_modified_at")
    val lastModifiedAt: Long,
    @Json(name = "main_account_id")
    val mainAccountId: String,
    @Json(name = "region")
    val region: String,
    @Json(name = "sign_count")
    val signCount: Long,
    @Json(name = "token")
    val token: String
) {
    companion object
}

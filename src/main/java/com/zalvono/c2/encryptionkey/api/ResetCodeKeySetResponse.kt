/*
 * Has the same five required strings as ResetCodeKeySet plus two required Long members, created_at
 * and last_modified_at, all mapped to JSON through the @Json names.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResetCodeKeySetResponse(

    @Json(name = "aes_key")
    val aesKey: String,

    @Json(name = "aes_key_id")
    val aesKeyId: String,

    @Json(name = "created_at")
    val createdAt: Long,

    @Json(name = "last_modified_at")
    val lastModifiedAt: Long,

    @Json(name = "private_key")
    val privateKey: String,

    @Json(name = "public_key")
    val publicKey: String,

    @Json(name = "rsa_key_id")
    val rsaKeyId: String,
) {
    companion object
}

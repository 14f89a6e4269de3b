/*
 * Models a thirteen-field JSON object as an immutable data class, with @Json giving each property
 * its snake_case key. The five properties defaulted to null may be left out of the input, while
 * the other eight must be present and non-null when read back.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter = true, Moshi uses PostCipherSharingV1BodyJsonAdapter for this class
 * instead of reflecting over its properties.
 */
@JsonClass(generateAdapter = true)
data class PostCipherSharingV1Body(
    @Json(name = "cipher_id")
    val cipherId: String,
    @Json(name = "data")
    val data: String,
    @Json(name = "data_version")
    val dataVersion: Long? = null,
    @Json(name = "encryption_key_id")
    val encryptionKeyId: String? = null,
    @Json(name = "expires_after")
    val expiresAfter: LinkExpirationEnum,
    @Json(name = "otp")
    val otp: Boolean? = null,
    @Json(name = "recipients")
    val recipients: List<EmailModel>? = null,
    @Json(name = "sharing_key")
    val sharingKey: String,
    @Json(name = "sharing_type")
    val sharingType: SharingTypeEnum,
    @Json(name = "source")
    val source: VaultSourceEnum,
    @Json(name = "type")
    val type: String,
    @Json(name = "vault_id")
    val vaultId: String? = null,
    @Json(name = "view_limit")
    val viewLimit: ViewLimitEnum
) {
    companion object
}

/*
 * Holds the creator's entry in the vault-creation body: the id of a public key and a vault key
 * string, both required.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * vault成員資訊
 *
 * @param encryptionKeyId　公鑰的id
 */

@JsonClass(generateAdapter = true)
data class PostTenantVaultsV1BodyMember (

    /* 公鑰的id */
    @Json(name = "encryption_key_id")
    val encryptionKeyId: kotlin.String,

    @Json(name = "vault_key")
    val vaultKey: kotlin.String

) {
    companion object
}

/*
 * Holds one member to add to a vault: the member's account id, the id of a public key, a
 * permission value and a vault key string, each required and mapped to its snake_case JSON name.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * vault成員資訊
 *
 * @param accountId　vault成員的id
 * @param encryptionKeyId　公鑰的id
 */

@JsonClass(generateAdapter = true)
data class PostTenantVaultsMembersV1BodyMember (

    /* vault成員的id */
    @Json(name = "account_id")
    val accountId: kotlin.String,

    /* 公鑰的id */
    @Json(name = "encryption_key_id")
    val encryptionKeyId: kotlin.String,

    @Json(name = "permission")
    val permission: VaultMemberPermissionEnum,

    @Json(name = "vault_key")
    val vaultKey: kotlin.String

) {
    companion object
}

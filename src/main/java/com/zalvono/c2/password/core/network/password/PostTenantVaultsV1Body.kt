/*
 * Holds the body for creating a vault: the creator's member entry, the vault name and a vault key
 * string, all required and serialized under the keys shown.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 *
 *
 * @param member　vault成員資訊
 * @param name　vault名稱
 */

@JsonClass(generateAdapter = true)
data class PostTenantVaultsV1Body (

    /* vault成員資訊 */
    @Json(name = "member")
    val member: PostTenantVaultsV1BodyMember,

    /* vault名稱 */
    @Json(name = "name")
    val name: kotlin.String,

    @Json(name = "vault_key")
    val vaultKey: kotlin.String

) {
    companion object
}

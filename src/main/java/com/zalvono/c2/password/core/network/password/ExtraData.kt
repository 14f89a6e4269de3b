/*
 * Carries the extra data of a message, with each property mapped by @Json to its snake_case JSON
 * key and a Moshi adapter generated for it.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExtraData(
    @Json(name = "account_id") val accountId: String,
    @Json(name = "cipher_ids") val cipherIds: List<String>? = null, // list<cipher_id>
    @Json(name = "client_id") val clientId: String,
    @Json(name = "content") val content: String,
    @Json(name = "group_id") val groupId: String? = null,
    @Json(name = "main_account_id") val mainAccountId: String,
    @Json(name = "region") val region: String,
    @Json(name = "sharing_code") val sharingCode: String? = null,
    @Json(name = "site_id") val siteId: String? = null,
    @Json(name = "subscription") val subscription: MessageSubscription? = null,
    @Json(name = "tag_ids") val tagIds: List<String>? = null,
    @Json(name = "type") val type: MessageTypeEnum,
    @Json(name = "vault_id") val vaultId: String? = null,
) {
    companion object
}

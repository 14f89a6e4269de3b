/*
 * Declares the message that is read from and written to JSON over the WebSocket, with snake_case
 * JSON keys mapped onto camelCase properties.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi builds the adapter for this class. The eight nullable properties default to null, so the
 * JSON may leave them out. The six non-null properties must be present.
 */
@JsonClass(generateAdapter = true)
data class WebSocketMessage(
    @Json(name = "account_id")
    val accountId: String,
    @Json(name = "cipher_ids")
    val cipherIds: List<String>? = null,
    @Json(name = "client_id")
    val clientId: String,
    @Json(name = "content")
    val content: String,
    @Json(name = "group_id")
    val groupId: String? = null,
    @Json(name = "main_account_id")
    val mainAccountId: String,
    @Json(name = "region")
    val region: String,
    @Json(name = "sharing_code")
    val sharingCode: String? = null,
    @Json(name = "site_id")
    val siteId: String? = null,
    @Json(name = "subscription")
    val subscription: MessageSubscription? = null,
    @Json(name = "tag_ids")
    val tagIds: List<String>? = null,
    @Json(name = "truncated")
    val truncated: Boolean? = null,
    @Json(name = "type")
    val type: MessageTypeEnum,
    @Json(name = "vault_id")
    val vaultId: String? = null,
) {
    companion object
}

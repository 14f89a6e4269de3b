/*
 * Holds the filters for a tenant log search: lists of cipher id hashes, cipher ids, event types,
 * and group, user and vault ids, plus start and end timestamps and a start index with a length.
 * Every field is nullable and defaults to null, so a body can set any subset of them.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * JSON 欄位為 snake_case（例如 start_index、start_at_timestamp 等），與 Kotlin 的
 * camelCase 不同；使用 @Json(name=...) 明確對應。
 */
@JsonClass(generateAdapter = true)
data class PostTenantLogsSearchV1Body(
    @Json(name = "cipher_id_hashes")
    val cipherIdHashes: List<String>? = null,

    @Json(name = "cipher_ids")
    val cipherIds: List<String>? = null,

    @Json(name = "end_at_timestamp")
    val endAtTimestamp: Long? = null,

    @Json(name = "event_types")
    val eventTypes: List<ActivityEventTypeEnum>? = null,

    @Json(name = "group_ids")
    val groupIds: List<String>? = null,

    @Json(name = "length")
    val length: Long? = null,

    @Json(name = "start_at_timestamp")
    val startAtTimestamp: Long? = null,

    @Json(name = "start_index")
    val startIndex: Long? = null,

    @Json(name = "user_ids")
    val userIds: List<String>? = null,

    @Json(name = "vault_ids")
    val vaultIds: List<String>? = null
) {
    companion object
}

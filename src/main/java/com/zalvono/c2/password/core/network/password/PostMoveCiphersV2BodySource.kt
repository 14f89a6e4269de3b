/*
 * Holds the source side of a V2 cipher move request as five optional lists, each mapped by @Json
 * to a snake_case key.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field defaults to null, so any key may be absent.
 */
@JsonClass(generateAdapter = true)
data class PostMoveCiphersV2BodySource(
    @Json(name = "cipher_id_hashes")
    val cipherIdHashes: List<String>? = null,
    @Json(name = "cipher_ids")
    val cipherIds: List<String>? = null,
    @Json(name = "cipher_last_modified_at_list")
    val cipherLastModifiedAtList: List<Long>? = null,
    @Json(name = "tenant_vaults")
    val tenantVaults: List<MoveSourceVaultModel>? = null,
    @Json(name = "vaults")
    val vaults: List<MoveSourceVaultModel>? = null
) {
    companion object
}

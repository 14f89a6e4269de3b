/*
 * Holds six optional lists, each defaulting to null and bound to a snake_case JSON key. @JsonClass
 * has Moshi use a codegen adapter, such as PutCipherTagsV1BodyJsonAdapter.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PutCipherTagsV1Body(
    @Json(name = "add_tag_ids")
    val addTagIds: List<String>? = null,
    @Json(name = "cipher_ids")
    val cipherIds: List<String>? = null,
    @Json(name = "cipher_last_modified_at_list")
    val cipherLastModifiedAtList: List<Long>? = null,
    @Json(name = "remove_tag_ids")
    val removeTagIds: List<String>? = null,
    @Json(name = "tenant_vaults")
    val tenantVaults: List<VaultIdCipherIdModel>? = null,
    @Json(name = "vaults")
    val vaults: List<VaultIdCipherIdModel>? = null
) {
    /**
     * The empty companion lets callers declare companion extension functions.
     */
    companion object
}

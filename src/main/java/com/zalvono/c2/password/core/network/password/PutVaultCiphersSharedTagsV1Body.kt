/*
 * Moshi JSON model holding tag ids to add and remove plus a list of vault entries, all optional
 * and null by default.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PutVaultCiphersSharedTagsV1Body(
    @Json(name = "add_tag_ids")
    val addTagIds: List<String>? = null,
    @Json(name = "remove_tag_ids")
    val removeTagIds: List<String>? = null,
    @Json(name = "vaults")
    val vaults: List<VaultIdCipherIdModel>? = null,
) {
    companion object
}

/*
 * Holds a JSON body carrying a list of tag ids and an optional cipher_last_modified_at value.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PutVaultsCipherTagIDsByIdv1Body(
    @Json(name = "cipher_last_modified_at")
    val cipherLastModifiedAt: Long? = null,
    @Json(name = "tag_ids")
    val tagIds: List<String>
) {
    companion object
}

package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** API request body for the PUT vault cipher shared tag IDs by id v1 call */
@JsonClass(generateAdapter = true)
data class PutVaultCipherSharedTagIDsByIdv1Body(

    @Json(name = "cipher_last_modified_at")
    val cipherLastModifiedAt: Long? = null,

    @Json(name = "shared_tag_ids")
    val sharedTagIds: List<String>,
) {
    /**
     * An empty companion still allows extension functions on
     * PutVaultCipherSharedTagIDsByIdv1Body.Companion.
     */
    companion object
}

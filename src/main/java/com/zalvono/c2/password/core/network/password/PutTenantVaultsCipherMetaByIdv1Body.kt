package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @param cipherLastModifiedAt Last modified time of the cipher; optional.
 * @param meta Meta data of the cipher.
 */
@JsonClass(generateAdapter = true)
data class PutTenantVaultsCipherMetaByIdv1Body (
    @Json(name = "cipher_last_modified_at")
    val cipherLastModifiedAt: Long? = null,
    @Json(name = "meta")
    val meta: String
) {
    /**
     * The empty companion gives extension functions a place to attach to the class itself rather
     * than to an instance.
     */
    companion object
}

/*
 * Request body naming a site with an encryption key id; both are required non-null strings.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostOmittedAutoSaveSitesV1Body(
    @Json(name = "encryption_key_id")
    val encryptionKeyId: String,
    @Json(name = "site")
    val site: String,
) {
    companion object
}

/*
 * Moshi JSON body shaped like the V1 body, but its ciphers list holds CipherMetaModel items
 * instead.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PutCipherMetaV2Body(
    @Json(name = "ciphers")
    val ciphers: List<CipherMetaModel>,

) {
    companion object;
}

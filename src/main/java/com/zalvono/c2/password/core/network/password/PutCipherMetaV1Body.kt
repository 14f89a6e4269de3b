/*
 * Moshi JSON body that wraps a list of CipherMetaV1Model under the key ciphers, with a generated
 * adapter.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PutCipherMetaV1Body(
    @Json(name = "ciphers")
    val ciphers: List<CipherMetaV1Model>,

) {
    companion object;
}

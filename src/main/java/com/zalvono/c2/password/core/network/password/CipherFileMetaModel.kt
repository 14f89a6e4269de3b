/*
 * Holds a required "files" list of CipherFileModel entries, which CipherFileMetaModelJsonAdapter
 * converts.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CipherFileMetaModel(
    @Json(name = "files") val files: List<CipherFileModel>,
) {
    companion object
}

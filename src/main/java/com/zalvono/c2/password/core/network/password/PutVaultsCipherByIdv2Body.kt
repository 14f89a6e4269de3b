/*
 * Holds cipher strings, file-meta strings and optional files for one multipart body, each field
 * tagged with a part name.
 */
package com.zalvono.c2.password.core.network.password

@MultipartData
data class PutVaultsCipherByIdv2Body(
    @get:MultipartPart(name = "cipher")
    val cipher: List<String>,
    @get:MultipartPart(name = "file-meta")
    val fileMeta: List<String>,
    @get:MultipartPart(name = "files")
    val files: List<MultipartFile>? = null,
) {
    companion object
}

/*
 * Holds the multipart parts for a cipher update: string lists named cipher and file-meta, and
 * files, which defaults to null.
 */
package com.zalvono.c2.password.core.network.password

@MultipartData
data class PutCipherByIdv2Body(
    @get:MultipartPart(name = "cipher")
    val cipher: List<String>,
    @get:MultipartPart(name = "file-meta")
    val fileMeta: List<String>,
    @get:MultipartPart(name = "files")
    val files: List<MultipartFile>? = null,
) {
    companion object;
}

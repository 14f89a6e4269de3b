/*
 * Properties for a multipart body, each getter tagged with a part name. The files part may be left
 * out and defaults to null.
 */
package com.zalvono.c2.password.core.network.password

@MultipartData
data class PostCiphersV2Body(
    @get:MultipartPart(name = "cipher")
    val cipher: List<String>,

    @get:MultipartPart(name = "file-meta")
    val fileMeta: List<String>,

    @get:MultipartPart(name = "files")
    val files: List<MultipartFile>? = null
) {
    companion object
}

/*
 * Multipart request body that sends the cipher and file-meta string lists as named parts, plus an
 * optional list of files.
 */
package com.zalvono.c2.password.core.network.password

@MultipartData
data class PostTenantVaultsCiphersV2Body(
    @get:MultipartPart(name = "cipher")
    val cipher: List<String>,
    @get:MultipartPart(name = "file-meta")
    val fileMeta: List<String>,
    @get:MultipartPart(name = "files")
    val files: List<MultipartFile>? = null,
) {
    companion object
}

package com.zalvono.c2.password.core.network.password

/**
 * Multipart request body for V2 vault ciphers write, with [cipher], [fileMeta] and optional [files].
 */
@MultipartData
data class PostVaultsCiphersV2Body(
    @get:MultipartPart("cipher") val cipher: List<String>,
    @get:MultipartPart("file-meta") val fileMeta: List<String>,
    @get:MultipartPart("files") val files: List<MultipartFile>? = null,
) {
    /**
     * Empty companion object; it gives a receiver for companion extension functions on this type.
     */
    companion object
}

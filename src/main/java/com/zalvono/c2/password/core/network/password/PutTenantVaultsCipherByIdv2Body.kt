package com.zalvono.c2.password.core.network.password

/**
 * @param cipher Cipher values, sent as the multipart part `cipher`.
 * @param fileMeta File meta values, sent as the multipart part `file-meta`.
 * @param files Uploaded files, sent as the multipart part `files`; optional.
 */
@MultipartData
data class PutTenantVaultsCipherByIdv2Body (
    @get:MultipartPart(name="cipher")
    val cipher: List<String>,
    @get:MultipartPart(name="file-meta")
    val fileMeta: List<String>,
    @get:MultipartPart(name="files")
    val files: List<MultipartFile>? = null
) {
    /**
     * The empty companion lets callers declare extension functions on
     * PutTenantVaultsCipherByIdv2Body.Companion.
     */
    companion object
}

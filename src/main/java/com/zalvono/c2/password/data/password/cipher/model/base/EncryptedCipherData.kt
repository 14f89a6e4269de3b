/*
 * Holds one cipher's encrypted payload string together with its multipart file parts and file
 * metadata.
 */
package com.zalvono.c2.password.data.password.cipher.model.base

import com.zalvono.c2.password.core.network.password.CipherFileMetaModel
import com.zalvono.c2.password.core.network.password.MultipartFile

data class EncryptedCipherData(
    val data: String,
    val fileParts: List<MultipartFile>,
    val fileMeta: CipherFileMetaModel
)

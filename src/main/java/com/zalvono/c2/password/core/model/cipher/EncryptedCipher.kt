/*
 * Carries a cipher's encrypted data and meta strings, an optional encrypted key, and file parts
 * with their file metadata.
 */
package com.zalvono.c2.password.core.model.cipher

import com.zalvono.c2.password.core.model.EncryptedData
import com.zalvono.c2.password.core.network.password.CipherFileMetaModel
import com.zalvono.c2.password.core.network.password.MultipartFile

data class EncryptedCipher(
    val data: String,
    val meta: String,
    val key: EncryptedData?,
    val fileParts: List<MultipartFile>,
    val fileMeta: CipherFileMetaModel,
)

/*
 * Turns a cipher's plaintext model into encrypted form. Meta is serialized to JSON and encrypted.
 * Cipher data first has its local attachments split off as separately keyed multipart uploads,
 * with their keys written back into the data before it is JSON-encoded and encrypted.
 */
@file:JvmName("EncryptKt")

package com.zalvono.c2.password.data.password.cipher.util

import com.zalvono.c2.crypto.Crypto
import com.zalvono.c2.crypto.utils.base64Encoded
import com.zalvono.c2.crypto.utils.encryptedWith
import com.zalvono.c2.password.core.model.cipher.Cipher
import com.zalvono.c2.password.core.model.cipher.data.CipherData
import com.zalvono.c2.password.core.model.cipher.data.field.AttachmentV2Data
import com.zalvono.c2.password.core.model.cipher.data.field.CipherAddon
import com.zalvono.c2.password.core.model.cipher.meta.CipherMeta
import com.zalvono.c2.password.core.model.exception.CipherDataLengthException
import com.zalvono.c2.password.core.model.moshi.moshiSingleton
import com.zalvono.c2.password.core.network.password.CipherFileMetaModel
import com.zalvono.c2.password.core.network.password.CipherFileModel
import com.zalvono.c2.password.core.network.password.MultipartFile
import com.zalvono.c2.password.data.password.cipher.model.base.BaseEncryptedCipher
import com.zalvono.c2.password.data.password.cipher.model.base.EncryptedCipherData

import java.util.UUID

import javax.crypto.SecretKey

/**
 * The whole meta object goes through the shared Moshi adapter, and the resulting JSON string is
 * encrypted.
 */
fun CipherMeta.encryptedWith(key: SecretKey): String {
    return moshiSingleton.adapter(CipherMeta::class.java).toJson(this).let {
        it.encryptedWith(key)
    }
}

fun CipherData.encryptedWith(key: SecretKey): EncryptedCipherData {
    // Attachments are processed first because the JSON encrypted below is built from the rewritten
    // copy, which carries each attachment's id, key and nonce instead of its local path.
    val (newData, multipartFiles, cipherFileMetaModel) = this.processAttachments()
    return newData.toJson().encryptedWith(key).also {
        // The length check runs on the encrypted string, so the limit applies to the encrypted
        // size.
        CipherDataLengthException.assert(it.length)
    }.let {
        EncryptedCipherData(it, multipartFiles, cipherFileMetaModel)
    }
}

private fun CipherData.processAttachments(): Triple<CipherData, List<MultipartFile>, CipherFileMetaModel> {
    val multipartFiles = mutableListOf<MultipartFile>()
    val cipherFileModels = mutableListOf<CipherFileModel>()
    // Empty AttachmentV2 addons are dropped, ones with a local path are prepared for upload, and
    // all other addons pass through unchanged.
    val addons = addons.filterNot {
        it is CipherAddon.AttachmentV2 && it.attachmentV2.isEmpty
    }.map {
        when {
            it is CipherAddon.AttachmentV2 && it.attachmentV2.localPath != null -> {
                // One random UUID links the multipart filename, the CipherFileModel id and the
                // attachment id stored in the data.
                val name = UUID.randomUUID().toString()
                val plainFile = it.attachmentV2.localPath!!
                val aesKey = Crypto.generateAesKey()
                val nonce = Crypto.generateRandomIv(length = 12) // AES/GCM needs 12 bytes nonce
                val encryptedResponseBody = TransferEncryptedResponseBody(
                    file = plainFile,
                    key = aesKey,
                    nonce = nonce
                )
                multipartFiles.add(
                    MultipartFile(
                        filename = name,
                        data = encryptedResponseBody
                    )
                )
                cipherFileModels.add(
                    CipherFileModel(
                        id = name,
                        size = plainFile.length()
                    )
                )
                // The per-file key and nonce are stored base64-encoded inside the cipher data,
                // which is itself encrypted with the cipher key.
                it.copy(
                    attachmentV2 = AttachmentV2Data(
                        id = name,
                        name = plainFile.name,
                        key = aesKey.encoded.base64Encoded(),
                        nonce = nonce.base64Encoded(),
                    )
                )
            }

            else -> it
        }
    }

    val clone = this.clone(
        addons = addons
    )

    return Triple(clone, multipartFiles, CipherFileMetaModel(cipherFileModels))
}

/**
 * Data and meta use the same key; cipherLastModifiedAt is null when the cipher has no remote copy.
 */
fun Cipher.encryptedWith(key: SecretKey): BaseEncryptedCipher = BaseEncryptedCipher(
    addonsAttachments = modelAttachments,
    cipherLastModifiedAt = remote?.cipherLastModifiedAt,
    encryptedData = data.encryptedWith(key),
    dataVersion = dataVersion,
    meta = meta.encryptedWith(key),
    type = type.jsonName,
)

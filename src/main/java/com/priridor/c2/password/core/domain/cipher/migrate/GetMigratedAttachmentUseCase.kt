/*
 * Migrates one v1 attachment addon into a v2 addon paired with a remote attachment record. The
 * path-based overload finds the cipher and its attachment by cloud path, then delegates to the
 * addon overload. That overload needs an unlocked keychain and fetches the transfer vault item and
 * its master key. It unwraps the user key with the keychain AES key whose id matches, unwraps the
 * vault key with the user key, and then decrypts the file metadata with the vault key. The
 * decrypted file key and nonce, plus one fresh random id, form the returned pair.
 */
package com.priridor.c2.password.core.domain.cipher.migrate

import com.zalvono.c2.auth.key.base64
import com.zalvono.c2.crypto.Crypto
import com.zalvono.c2.crypto.model.AesByteArray
import com.zalvono.c2.crypto.utils.decryptedWith
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.core.model.cipher.data.field.AttachmentData
import com.zalvono.c2.password.core.model.cipher.data.field.AttachmentV2Data
import com.zalvono.c2.password.core.model.cipher.data.field.CipherAddon
import com.zalvono.c2.password.core.model.moshi.moshiSingleton
import com.zalvono.c2.password.core.network.password.Attachment
import com.zalvono.c2.password.core.network.transfer.FileMeta
import com.zalvono.c2.password.core.network.transfer.getUrlSafeBase64Decoded
import com.zalvono.c2.password.data.lock.repository.KeychainRepository
import com.zalvono.c2.password.data.password.cipher.repository.CipherRepository
import com.zalvono.c2.password.data.transfer.repository.TransferRepository

import java.util.UUID

import javax.crypto.SecretKey

import kotlinx.coroutines.flow.first

class GetMigratedAttachmentUseCase(
    private val cipherRepository: CipherRepository,
    private val keychainRepository: KeychainRepository,
    private val transferRepository: TransferRepository,
) {
    suspend operator fun invoke(
        cipherId: String,
        cloudPath: String
    ): C2Result<Pair<CipherAddon.AttachmentV2, Attachment>> {
        // Only the current emission of the cipher map is read. A missing cipher id or cloud path
        // yields an error instead of throwing.
        val cipher = cipherRepository.ciphers.first()[cipherId]
            ?: return C2Result.error("cipher not found")
        val attachmentAddon = cipher.addons
            .filterIsInstance<CipherAddon.Attachment>()
            .firstOrNull {
                it.attachment.cloudPath == cloudPath
            } ?: return C2Result.error("attachment not found")

        return invoke(attachmentAddon)
    }

    suspend operator fun invoke(
        addon: CipherAddon.Attachment,
    ): C2Result<Pair<CipherAddon.AttachmentV2, Attachment>> {
        // A null keychain is reported as "locked", and no transfer calls are made in that case.
        val keychain = keychainRepository.keychain.first()
            ?: return C2Result.error("locked")

        val item = when (
            val result = transferRepository
                .getVault(
                    transferId = addon.attachment.transferId,
                    cloudPath = addon.attachment.cloudPath
                )
        ) {
            is C2Result.Success -> result.data
            is C2Result.Error -> return result
        }

        val masterKeyId = item.otherMeta.masterKeyId
        // Repository errors from either fetch are returned unchanged, so the key steps run only
        // after both succeed.
        val masterKey = when (val result = transferRepository.getMasterKey(masterKeyId)) {
            is C2Result.Success -> result.data
            is C2Result.Error -> return result
        }

        // Any exception from here on becomes C2Result.Error. This includes a keychain with no key
        // set for the master key id, a failed decryption, and JSON that parses to null.
        return try {
            // The user key is wrapped with the keychain's AES key, the vault key with the user key
            val decryptedKey = masterKey.userKey
                .unwrapKeyWith(
                    wrappingKey = keychain.keySets
                        .first { it.aesId == masterKey.masterKeyId }
                        .aesKey
                )
            val vaultKey = masterKey.vaultKey.unwrapKeyWith(decryptedKey)

            // The metadata is URL-safe Base64 and is split with the same AesByteArray.from(...,
            // 12) layout as the wrapped keys in unwrapKeyWith.
            val meta = AesByteArray.from(item.otherMeta.meta.getUrlSafeBase64Decoded(), 12)
                .decryptedWith(vaultKey)
                .decodeToString()
                .let {
                    moshiSingleton.adapter(FileMeta::class.java).fromJson(it)!!
                }

            // The same id goes into both the AttachmentV2Data and the Attachment, which ties the
            // two halves of the pair together.
            val id = UUID.randomUUID().toString()

            C2Result.Success(
                CipherAddon.AttachmentV2(
                    name = addon.attachment.name,
                    attachmentV2 = AttachmentV2Data.from(
                        attachment = addon.attachment,
                        fileMeta = meta,
                        id = id,
                    ),
                ) to Attachment(
                    addon.attachment.cloudPath,
                    id,
                    item.size,
                    addon.attachment.transferId
                )
            )
        } catch (e: Exception) {
            C2Result.Error(e)
        }
    }

    /**
     * The wrapped key is decoded from URL-safe Base64 and decrypted with AES-GCM under the
     * wrapping key, and the plaintext is imported as an AES key.
     */
    private fun String.unwrapKeyWith(wrappingKey: SecretKey): SecretKey =
        getUrlSafeBase64Decoded()
            .let { AesByteArray.from(it, 12) }
            .let { Crypto.decryptAesGcm(wrappingKey, it) }
            .let { Crypto.importAesKey(it) }

    /**
     * The file key and nonce are stored encoded with base64.
     */
    private fun AttachmentV2Data.Companion.from(
        attachment: AttachmentData,
        fileMeta: FileMeta,
        id: String,
    ): AttachmentV2Data = AttachmentV2Data(
        id = id,
        name = attachment.name,
        key = fileMeta.key.toByteArray().base64,
        nonce = fileMeta.nonce.toByteArray().base64
    )
}

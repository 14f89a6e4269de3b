/*
 * Turns a plaintext Cipher into its encrypted upload form in one of three ways, chosen by
 * overload. For a keychain, a fresh AES key is made on each call and the cipher is encrypted with
 * it, and that key leaves only in its keychain-wrapped form. For a SharedVault or TenantVault, the
 * cipher is encrypted directly with the vault's key. Every overload reuses the remote id when the
 * cipher has one, otherwise makes a random UUID, and divides the cipher's tag ids with
 * TagRepository.split.
 */
package com.priridor.c2.password.core.domain.cipher.encrypt

import com.priridor.c2.password.core.domain.tag.GetSharedTagPermissionUseCase
import com.priridor.c2.password.core.domain.tag.SharedTagPermission
import com.zalvono.c2.crypto.Crypto
import com.zalvono.c2.encryptionkey.model.keychain.Keychain
import com.zalvono.c2.password.core.common.encryptKey
import com.zalvono.c2.password.core.model.cipher.Cipher
import com.zalvono.c2.password.data.password.cipher.model.base.EncryptedCipherWithId
import com.zalvono.c2.password.data.password.cipher.model.base.EncryptedVaultCipherWithId
import com.zalvono.c2.password.data.password.cipher.util.encryptedWith
import com.zalvono.c2.password.data.password.tag.repository.TagRepository
import com.zalvono.c2.password.data.password.vault.model.SharedVault
import com.zalvono.c2.password.data.password.vault.model.TenantVault
import java.util.UUID
import kotlinx.coroutines.flow.first

class EncryptCipherUseCase(
    private val tagRepository: TagRepository,
    private val getSharedTagPermissionUseCase: GetSharedTagPermissionUseCase,
) {
    operator fun invoke(keychain: Keychain, cipher: Cipher): EncryptedCipherWithId {
        // A new key is made on each call, so two encryptions of the same cipher get different
        // content keys; only key and encryptionKeyId below carry it, wrapped by the keychain.
        val tmpCipher = Crypto.generateAesKey()
        val encryptedTmpCipher = keychain.encryptKey(tmpCipher)
        val localIds = tagRepository.split(cipher.tagIds).first
        // Keeps the cipher's tag ids that appear in the first list from split, in the cipher's own
        // order; e.g. tagIds [a, b, c] with a first list of [c, a] gives [a, c]. Ids found only in
        // the second list are not sent.
        val tagsToBeCreated = cipher.tagIds.filter(localIds::contains)
        return cipher.encryptedWith(tmpCipher).let {
            // A cipher without a remote id gets a new random UUID here, so encrypting the same
            // unsynced cipher twice yields two different ids.
            EncryptedCipherWithId(
                addonsAttachments = it.addonsAttachments,
                attachments = it.attachments,
                cipherLastModifiedAt = it.cipherLastModifiedAt,
                encryptedData = it.encryptedData,
                dataVersion = it.dataVersion,
                encryptionKeyId = encryptedTmpCipher.encryptionKeyId,
                id = cipher.remote?.id ?: UUID.randomUUID().toString(),
                key = encryptedTmpCipher.data,
                meta = it.meta,
                tagIds = tagsToBeCreated,
                type = it.type,
            )
        }
    }

    suspend operator fun invoke(
        vault: SharedVault,
        cipher: Cipher
    ): EncryptedVaultCipherWithId {
        return cipher.encryptedWith(vault.vaultKey).let {
            // first() suspends until the permission flow emits, and only that first value is used.
            val tagPermission = getSharedTagPermissionUseCase().first()
            val (addingKeyValues, addingTagIds) = tagRepository.split(cipher.tagIds)
            // sharedTagIds is the second list from split only under SharedTagPermission.All, and
            // null under any other permission; tagIds always carries the whole first list,
            // unfiltered.
            EncryptedVaultCipherWithId(
                addonsAttachments = it.addonsAttachments,
                attachments = it.attachments,
                cipherLastModifiedAt = it.cipherLastModifiedAt,
                encryptedData = it.encryptedData,
                dataVersion = it.dataVersion,
                id = cipher.remote?.id ?: UUID.randomUUID().toString(),
                meta = it.meta,
                sharedTagIds = addingTagIds.takeIf { tagPermission == SharedTagPermission.All },
                tagIds = addingKeyValues,
                type = it.type,
                vaultId = vault.id,
            )
        }
    }

    /**
     * The body matches the SharedVault overload line for line; only the vault type differs.
     */
    suspend operator fun invoke(vault: TenantVault, cipher: Cipher): EncryptedVaultCipherWithId {
        return cipher.encryptedWith(vault.vaultKey).let {
            val tagPermission = getSharedTagPermissionUseCase().first()
            val (addingKeyValues, addingTagIds) = tagRepository.split(cipher.tagIds)
            EncryptedVaultCipherWithId(
                addonsAttachments = it.addonsAttachments,
                attachments = it.attachments,
                cipherLastModifiedAt = it.cipherLastModifiedAt,
                encryptedData = it.encryptedData,
                dataVersion = it.dataVersion,
                id = cipher.remote?.id ?: UUID.randomUUID().toString(),
                meta = it.meta,
                sharedTagIds = addingTagIds.takeIf { tagPermission == SharedTagPermission.All },
                tagIds = addingKeyValues,
                type = it.type,
                vaultId = vault.id,
            )
        }
    }
}

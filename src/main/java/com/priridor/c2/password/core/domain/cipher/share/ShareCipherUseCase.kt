/*
 * Shares a cipher by encrypting it under a fresh AES key, sending it to the server and returning a
 * link that carries that key. invoke looks up the cipher's vault and picks one of three commit
 * overloads. For a personal vault the key is wrapped with the user's keychain. For shared and
 * tenant vaults it is wrapped with the vault key and sent to separate repository calls. Each
 * commit builds request params from the options and, on success, a ShareLink from the session
 * domain, the raw key and the server's code and expiry. invoke then remaps errors, marks the
 * cipher shared and starts a background refresh.
 */
package com.priridor.c2.password.core.domain.cipher.share

import com.zalvono.c2.crypto.Crypto
import com.zalvono.c2.crypto.utils.encryptedWith
import com.zalvono.c2.encryptionkey.model.keychain.Keychain
import com.zalvono.c2.password.core.common.encryptKey
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.core.model.Session
import com.zalvono.c2.password.core.model.cipher.Cipher
import com.zalvono.c2.password.core.model.exception.CipherDisappearedContext
import com.zalvono.c2.password.core.model.exception.CipherDisappearedException
import com.zalvono.c2.password.core.model.exception.PasswordException
import com.zalvono.c2.password.core.model.exception.RecipientBlockedException
import com.zalvono.c2.password.core.network.password.ViewLimitEnum
import com.zalvono.c2.password.data.lock.repository.KeychainRepository
import com.zalvono.c2.password.data.password.cipher.model.share.EncryptedEmail
import com.zalvono.c2.password.data.password.cipher.model.share.ShareCipherParams
import com.zalvono.c2.password.data.password.cipher.model.share.ShareLink
import com.zalvono.c2.password.data.password.cipher.model.share.ShareOptions
import com.zalvono.c2.password.data.password.cipher.model.share.ShareVaultCipherParams
import com.zalvono.c2.password.data.password.cipher.repository.CipherModelRepository
import com.zalvono.c2.password.data.password.cipher.repository.CipherRepository
import com.zalvono.c2.password.data.password.cipher.util.encryptedWith
import com.zalvono.c2.password.data.password.vault.model.MyVault
import com.zalvono.c2.password.data.password.vault.model.SharedVault
import com.zalvono.c2.password.data.password.vault.model.TenantVault
import com.zalvono.c2.password.data.password.vault.repository.VaultRepository
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The opt-in is needed because kotlin.io.encoding.Base64, used for the link key, is marked
 * experimental.
 */
@OptIn(ExperimentalEncodingApi::class)
class ShareCipherUseCase(
    private val session: Session,
    private val cipherModelRepository: CipherModelRepository,
    private val cipherRepository: CipherRepository,
    private val keychainRepository: KeychainRepository,
    private val vaultRepository: VaultRepository,
    private val refreshSharedCiphersUseCase: RefreshSharedCiphersUseCase
) {

    /**
     * Returns an error result if the vault or keychain cannot be found. Otherwise any error from
     * commit passes through two mapError steps in order before the success handling.
     */
    suspend operator fun invoke(
        cipher: Cipher,
        options: ShareOptions
    ): C2Result<ShareLink> {
        // Only the first emission of the vaults flow is read, so this is a snapshot at call time.
        // A vaultId missing from the map gives null and the "Vault not found" error.
        val vault = vaultRepository.getVaults().first()[cipher.vaultId]

        return when (vault) {
            null -> C2Result.error("Vault not found")

            is MyVault -> {
                // The keychain is needed only for a personal vault. If it is null, the call
                // returns before any key is generated or any request is sent.
                val keychain = keychainRepository.getKeychain().first()
                    ?: return C2Result.error("Keychain not found")
                commit(
                    keychain = keychain,
                    cipher = cipher,
                    options = options
                )
            }

            is SharedVault -> commit(vault, cipher, options)
            is TenantVault -> commit(vault, cipher, options)
        }.mapError<Exception> { error ->
            when {
                // A PasswordException flagged as cipher-disappeared becomes a
                // CipherDisappearedException with the Share context. Because this mapping runs
                // first, such an error is no longer a PasswordException and never reaches the
                // blocked-recipient check below.
                error is PasswordException -> {
                    val disappeared = CipherDisappearedException(CipherDisappearedContext.Share)
                    if (error.isCipherDisappeared) disappeared else error
                }

                else -> error
            }
        }.mapError<Exception> { error ->
            // Report the recipients whose hashed address the server rejected
            when {
                // A PasswordException left after the first mapping that lists blocked emails becomes
                // a RecipientBlockedException. Entries match by hash, and the plain address from
                // options is reported. The list is empty when no recipients were sent or none of
                // their hashes was listed.
                error is PasswordException && !error.content.blockedEmails.isNullOrEmpty() -> {
                    // For example, with recipients [(a, h1), (b, h2)] and blocked hashes [h2], the
                    // reported list is [b].
                    val blockedEmails =
                        options.apiRecipientsWithHash?.filter { (_, hash) ->
                            error.content.blockedEmails?.contains(hash) == true
                        }?.map { (email, _) -> email } ?: emptyList()
                    RecipientBlockedException(blockedEmails)
                }

                else -> error
            }
        }.onSuccess {
            // Marking the cipher shared runs in the caller's coroutine before the result is
            // returned. The refresh is launched in a new IO scope that is not awaited and not tied
            // to the caller, so the result may come back before the refresh finishes.
            cipherRepository.markCipherShared(cipher)
            CoroutineScope(Dispatchers.IO).launch {
                refreshSharedCiphersUseCase()
            }
        }
    }

    /**
     * This commit handles a personal vault. The keychain wraps the share key and supplies both the
     * encryptionKeyId and the sharingKey data. An exception from either encryption step becomes an
     * error result with a message instead of propagating.
     */
    private suspend fun commit(
        keychain: Keychain,
        cipher: Cipher,
        options: ShareOptions
    ): C2Result<ShareLink> {
        val key =
            Crypto.generateAesKey()

        val encryptedKey = try {
            keychain.encryptKey(key)
        } catch (e: Exception) {
            return C2Result.error("Failed to encrypt key")
        }
        val encryptedCipher = try {
            cipher.encryptedWith(key)
        } catch (e: Exception) {
            return C2Result.error("Failed to encrypt cipher")
        }

        // viewLimit is ONCE only when viewOnce is set, otherwise MULTIPLE. recipients stays null
        // when apiRecipientsWithHash is null, and each pair maps in order to an EncryptedEmail of
        // address and hash.
        val params = ShareCipherParams(
            id = cipher.id,
            data = encryptedCipher.encryptedData.data,
            dataVersion = encryptedCipher.dataVersion,
            encryptionKeyId = encryptedKey.encryptionKeyId,
            sharingKey = encryptedKey.data,
            type = encryptedCipher.type,
            expiresAfter = options.expiration,
            sharingType = options.sharingType,
            viewLimit = if (options.security.viewOnce) ViewLimitEnum.ONCE else ViewLimitEnum.MULTIPLE,
            otp = options.security.otpVerify,
            recipients = options.apiRecipientsWithHash?.map { EncryptedEmail(it.first, it.second) }
        )
        // The params carry only the wrapped key and the encrypted data. The raw key bytes appear
        // only in the returned link, encoded as URL-safe Base64.
        return cipherModelRepository.shareCipher(params).mapSuccess {
            ShareLink(
                domain = session.domain,
                key = Base64.UrlSafe.encode(key.encoded),
                code = it.code,
                expiredAt = it.expiredAt
            )
        }
    }

    /**
     * This commit handles a shared vault. No keychain is used: the raw key bytes are encrypted
     * with the vault's key and Base64-encoded as sharingKey, the vault id is sent, and no
     * encryptionKeyId is set.
     */
    private suspend fun commit(
        sharedVault: SharedVault,
        cipher: Cipher,
        options: ShareOptions
    ): C2Result<ShareLink> {
        val key = Crypto.generateAesKey()
        val encryptedCipher = try {
            cipher.encryptedWith(key)
        } catch (e: Exception) {
            return C2Result.error("Failed to encrypt cipher")
        }
        // Only the cipher encryption is wrapped in try, so it is the only step here that turns an
        // exception into an error result.
        val params = ShareVaultCipherParams(
            id = cipher.id,
            data = encryptedCipher.encryptedData.data,
            dataVersion = encryptedCipher.dataVersion,
            type = encryptedCipher.type,
            vaultId = sharedVault.id,
            sharingKey = key.encoded.encryptedWith(sharedVault.vaultKey)
                .base64Encoded(),
            expiresAfter = options.expiration,
            sharingType = options.sharingType,
            viewLimit = if (options.security.viewOnce) ViewLimitEnum.ONCE else ViewLimitEnum.MULTIPLE,
            otp = options.security.otpVerify,
            recipients = options.apiRecipientsWithHash?.map { EncryptedEmail(it.first, it.second) }
        )
        // Shared-vault shares go through shareVaultCipher, and the link is built exactly as for a
        // personal vault.
        return cipherModelRepository.shareVaultCipher(params).mapSuccess {
            ShareLink(
                domain = session.domain,
                key = Base64.UrlSafe.encode(key.encoded),
                code = it.code,
                expiredAt = it.expiredAt
            )
        }
    }

    /**
     * This commit handles a tenant vault. It follows the shared-vault path step for step, using
     * the tenant vault's id and key.
     */
    private suspend fun commit(
        tenantVault: TenantVault,
        cipher: Cipher,
        options: ShareOptions
    ): C2Result<ShareLink> {
        val key = Crypto.generateAesKey()
        val encryptedCipher = try {
            cipher.encryptedWith(key)
        } catch (e: Exception) {
            return C2Result.error("Failed to encrypt cipher")
        }
        val params = ShareVaultCipherParams(
            id = cipher.id,
            data = encryptedCipher.encryptedData.data,
            dataVersion = encryptedCipher.dataVersion,
            type = encryptedCipher.type,
            vaultId = tenantVault.id,
            sharingKey = key.encoded.encryptedWith(tenantVault.vaultKey)
                .base64Encoded(),
            expiresAfter = options.expiration,
            sharingType = options.sharingType,
            viewLimit = if (options.security.viewOnce) ViewLimitEnum.ONCE else ViewLimitEnum.MULTIPLE,
            otp = options.security.otpVerify,
            recipients = options.apiRecipientsWithHash?.map { EncryptedEmail(it.first, it.second) }
        )
        // Tenant-vault shares use shareTenantVaultCipher, a separate repository call taking the
        // same ShareVaultCipherParams type.
        return cipherModelRepository.shareTenantVaultCipher(params).mapSuccess {
            ShareLink(
                domain = session.domain,
                key = Base64.UrlSafe.encode(key.encoded),
                code = it.code,
                expiredAt = it.expiredAt
            )
        }
    }
}

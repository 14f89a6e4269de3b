/*
 * Creates a shared plus key for the first shared vault and gives every active member an encrypted
 * copy of it. The keychain, the vault and the account are read first, and a missing one ends the
 * call with an error. One fresh key set is then encrypted once per active member: the owner's copy
 * uses the keychain's latest AES key, and each other member's copy uses that member's public key.
 * All copies go to the repository in a single request. Success, and a few server error codes, lead
 * to a refresh of the local plus key.
 */
package com.priridor.c2.password.core.domain.pluskey

import com.priridor.c2.password.core.domain.vault.RefreshVaultsUseCase
import com.zalvono.c2.crypto.utils.base64Encoded
import com.zalvono.c2.crypto.utils.encryptedWith
import com.zalvono.c2.encryptionkey.C2EncryptionKey
import com.zalvono.c2.encryptionkey.model.keychain.Keychain
import com.zalvono.c2.encryptionkey.model.keyset.EncryptedRawKeySet
import com.zalvono.c2.encryptionkey.model.keyset.RawKeySet
import com.zalvono.c2.password.core.common.awaitAllTyped
import com.zalvono.c2.password.core.common.mapAsync
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.core.model.exception.PasswordException
import com.zalvono.c2.password.core.network.password.CodeEnum
import com.zalvono.c2.password.data.account.repository.AccountRepository
import com.zalvono.c2.password.data.lock.repository.KeychainRepository
import com.zalvono.c2.password.data.password.pluskey.model.CreatePlusKeyParams
import com.zalvono.c2.password.data.password.pluskey.repository.PlusKeyModelRepository
import com.zalvono.c2.password.data.password.vault.model.VaultMemberStatusEnum
import com.zalvono.c2.password.data.password.vault.repository.VaultRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first

class CreatePlusKeyUseCase(
    private val c2EncryptionKey: C2EncryptionKey,
    private val accountRepository: AccountRepository,
    private val keychainRepository: KeychainRepository,
    private val plusKeyModelRepository: PlusKeyModelRepository,
    private val vaultRepository: VaultRepository,
    private val refreshPlusKeyUseCase: RefreshPlusKeyUseCase,
    private val refreshVaultsUseCase: RefreshVaultsUseCase,
) {

    suspend operator fun invoke(
    ): C2Result<Unit> {

        val keychain = keychainRepository.getKeychain().first()
            ?: return C2Result.error("locked")
        // Only the first shared vault in the first emitted map is used.
        val vault = vaultRepository.getSharedVaults().first().values.firstOrNull()
            ?: return C2Result.error("no shared vault")
        val account = accountRepository.account.first()
            ?: return C2Result.error("no account")

        // A new key set is generated on every call, so a retry through invoke() encrypts a
        // different key.
        val rawPlusKey = RawKeySet.generate()

        val params = vault.members.filter {
            it.status == VaultMemberStatusEnum.ACTIVE
        }.mapAsync(dispatcher = Dispatchers.IO) { member ->
            if (member.accountId == account.passwordUser.id) {
                prepareOwnerParams(keychain, member.accountId, rawPlusKey)
            } else {
                // A failure for any member yields null and aborts the whole creation below
                runCatching { prepareMemberParams(member.accountId, rawPlusKey) }.getOrNull()
            }
        }
        // Nothing is sent unless every copy was prepared. For example, with three active members
        // and one failed lookup, the creation ends here.
        if (params.any { it == null }) {
            return C2Result.error("failed to prepare member params")
        }

        val createPlusKeyResult = plusKeyModelRepository.createPlusKey(
            params.filterNotNull()
        )
        // The created key is not taken from the response. On success the refresh result, mapped to
        // Unit, becomes the result, so a refresh error is returned as the error.
        return when (createPlusKeyResult) {
            is C2Result.Success -> refreshPlusKeyUseCase()
                .mapSuccess { }

            is C2Result.Error -> {
                val exception = createPlusKeyResult.exception
                // Only PasswordException carries a server code, so any other error is returned
                // unchanged.
                if (exception !is PasswordException) {
                    return createPlusKeyResult
                }
                when (exception.content.code) {
                    CodeEnum.PLUS_KEY_ALREADY_EXISTS -> {
                        // A key that already exists counts as success, but only if the refresh
                        // reports true.
                        when (val refreshResult = refreshPlusKeyUseCase()) {
                            is C2Result.Success -> {
                                if (refreshResult.data) {
                                    refreshResult.mapSuccess { }
                                } else {
                                    C2Result.error("created plus key, but found no key on refresh")
                                }
                            }

                            is C2Result.Error -> refreshResult
                        }
                    }

                    CodeEnum.PLUS_KEY_ACCOUNT_COUNT_MISMATCH -> {
                        // Member list was out of date: refresh the vaults and retry
                        refreshVaultsUseCase()
                        // The nested call reads the vault members again and returns its own result
                        // as this call's result.
                        invoke()
                    }

                    else -> {
                        return createPlusKeyResult
                    }
                }
            }
        }
    }

    private fun prepareOwnerParams(
        keychain: Keychain,
        accountId: String,
        rawKeySet: RawKeySet
    ): CreatePlusKeyParams {
        // The keychain id is sent with the copy so that the matching AES key can be chosen when it
        // is decrypted.
        val encrypted = rawKeySet.encryptedWith(keychain.latestAes)

        return CreatePlusKeyParams(
            accountId = accountId,
            encryptedRawKeySet = encrypted,
            encryptionKeyId = keychain.latestAesId,
        )
    }

    /**
     * Each member's copy wraps the AES key with the member's public user key and encrypts the
     * private key with that AES key. The public key is sent only base64-encoded, and
     * encryptionKeyId names the public key used.
     */
    private suspend fun prepareMemberParams(
        accountId: String,
        rawKeySet: RawKeySet
    ): CreatePlusKeyParams = coroutineScope {
        val publicKey = c2EncryptionKey.getPublicKeys(accountId).userKey

        // Both encryptions run concurrently inside coroutineScope. A failure in either throws out
        // of this method and is turned into null by the caller.
        val encryptedAesKey = async {
            rawKeySet.aesKey.encoded.encryptedWith(publicKey.key).base64Encoded()
        }
        val encryptedPrivateKey = async {
            rawKeySet.privateKey.encoded.encryptedWith(rawKeySet.aesKey).base64Encoded()
        }

        // The results are taken by position, so swapping the arguments would swap the AES and
        // private key fields.
        val (aes, private) = awaitAllTyped(
            encryptedAesKey, encryptedPrivateKey,
        )

        CreatePlusKeyParams(
            accountId = accountId,
            encryptedRawKeySet = EncryptedRawKeySet(
                aesKey = aes,
                rsaPublicKey = rawKeySet.publicKey.base64Encoded(),
                rsaPrivateKey = private,
            ),
            encryptionKeyId = publicKey.id,
        )
    }
}

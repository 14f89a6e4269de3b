/*
 * Registers the current account's C2 user with a new encryption key and an activation code, and
 * returns the encryption key id it gets back. The account is read from one emission of the account
 * flow, and a missing account or any exception from registration becomes a C2Result error.
 */
package com.priridor.c2.password.core.domain.encryptionkey

import com.zalvono.c2.encryptionkey.C2EncryptionKey
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.data.account.repository.AccountRepository
import kotlinx.coroutines.flow.first

class C2UserCreateEncryptionKeyWithActivationCodeUseCase(
    private val accountRepository: AccountRepository,
    private val c2EncryptionKey: C2EncryptionKey,
) {
    suspend operator fun invoke(
        activationCode: String,
        encryptionKey: String,
    ): C2Result<String> {
        val accountModel = accountRepository.account.first() ?: return C2Result.error("Account not found")
        return try {
            // The main account id, not the code or the key, ties the registration to this user.
            val encryptionKeyId = c2EncryptionKey.registerC2User(
                encryptionKey = encryptionKey,
                activationCode = activationCode,
                mainAccountId = accountModel.passwordUser.mainAccountId,
            )
            C2Result.Success(encryptionKeyId)
        } catch (e: Exception) {
            C2Result.Error(e)
        }
    }
}

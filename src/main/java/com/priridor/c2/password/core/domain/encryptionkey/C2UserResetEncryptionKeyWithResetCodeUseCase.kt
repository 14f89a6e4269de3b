/*
 * Sets a new encryption key for the current account's C2 user using a reset code, and returns the
 * new encryption key id. It takes one snapshot of the account, and a missing account or any
 * exception from the reset call comes back as a C2Result error.
 */
package com.priridor.c2.password.core.domain.encryptionkey

import com.zalvono.c2.encryptionkey.C2EncryptionKey
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.data.account.repository.AccountRepository
import kotlinx.coroutines.flow.first

class C2UserResetEncryptionKeyWithResetCodeUseCase(
    private val c2EncryptionKey: C2EncryptionKey,
    private val accountRepository: AccountRepository,
) {
    suspend operator fun invoke(
        resetCode: String,
        newEncryptionKey: String,
    ): C2Result<String> {
        val accountModel = accountRepository.account.first() ?: return C2Result.error("Account not found")
        return try {
            // The key id returned here comes from the re-registration, so callers should use it in
            // place of any id they held before.
            val encryptionKeyId = c2EncryptionKey.reRegisterC2UserWithResetCode(
                mainAccountId = accountModel.passwordUser.mainAccountId,
                resetCode = resetCode,
                newEncryptionKey = newEncryptionKey,
            )
            C2Result.Success(encryptionKeyId)
        } catch (e: Exception) {
            C2Result.Error(e)
        }
    }
}

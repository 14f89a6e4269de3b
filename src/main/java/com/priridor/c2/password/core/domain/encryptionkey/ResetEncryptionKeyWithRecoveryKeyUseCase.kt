/*
 * Resets the encryption key by proving the old recovery key, and returns the new recovery key. It
 * reads the account once, and a null account returns an error. The account type then picks the
 * re-registration call. Only C2 accounts also pass mainAccountId. Any exception becomes an error
 * result.
 */
package com.priridor.c2.password.core.domain.encryptionkey

import com.zalvono.c2.encryptionkey.C2EncryptionKey
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.core.model.account.AccountType
import com.zalvono.c2.password.data.account.repository.AccountRepository
import kotlinx.coroutines.flow.first

class ResetEncryptionKeyWithRecoveryKeyUseCase(
    private val c2EncryptionKey: C2EncryptionKey,
    private val accountRepository: AccountRepository,
) {
    suspend operator fun invoke(oldRecoveryKey: String, newEncryptionKey: String): C2Result<String> {
        val account = accountRepository.account.first()
            ?: return C2Result.error("Account not found")

        return try {
            val recoveryKey = when (account.passwordUser.type) {
                // SYNO accounts pass the old recovery key to the same reRegister that the
                // biometrics reset calls with a derived key.
                AccountType.SYNO -> c2EncryptionKey.reRegister(
                    oldRecoveryKey,
                    newEncryptionKey
                )

                AccountType.C2 -> c2EncryptionKey.reRegisterC2UserWithRecoveryKey(
                    account.passwordUser.mainAccountId,
                    oldRecoveryKey,
                    newEncryptionKey
                )
            }

            C2Result.Success(recoveryKey)
        } catch (e: Exception) {
            C2Result.Error(e)
        }
    }
}

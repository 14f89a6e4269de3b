/*
 * Resets the encryption key using the derived key saved for the current session, and returns the
 * new recovery key. It reads the account once, loads the derived key by session id, then
 * re-registers by account type. A missing account or derived key returns an error before any
 * re-registration is tried. Exceptions from re-registration become an error result instead of
 * being thrown.
 */
package com.priridor.c2.password.core.domain.encryptionkey

import com.zalvono.c2.encryptionkey.C2EncryptionKey
import com.zalvono.c2.encryptionkey.keystore.DerivedKeyDataSource
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.core.model.Session
import com.zalvono.c2.password.core.model.account.AccountType
import com.zalvono.c2.password.data.account.repository.AccountRepository
import kotlinx.coroutines.flow.first

class ResetEncryptionKeyWithBiometricsUseCase(
    private val session: Session,
    private val derivedKeyDataSource: DerivedKeyDataSource,
    private val c2EncryptionKey: C2EncryptionKey,
    private val accountRepository: AccountRepository,
) {
    suspend operator fun invoke(newEncryptionKey: String): C2Result<String> {
        // first() takes only the flow's current account and does not keep watching for later
        // changes.
        val account = accountRepository.account.first()
            ?: return C2Result.error("Account not found")

        val derivedKey = derivedKeyDataSource.load(session.id)
            ?: return C2Result.error("Derived key not found")

        return try {
            // Because this when is used as an expression, it must cover every AccountType, so a
            // new type needs a branch here.
            val recoveryKey = when (account.passwordUser.type) {
                AccountType.SYNO -> c2EncryptionKey.reRegister(
                    derivedKey,
                    newEncryptionKey
                )

                AccountType.C2 -> c2EncryptionKey.reRegisterC2UserWithDerivedKey(
                    account.passwordUser.mainAccountId,
                    derivedKey,
                    newEncryptionKey
                )
            }
            C2Result.Success(recoveryKey)
        } catch (e: Exception) {
            C2Result.Error(e)
        }
    }
}

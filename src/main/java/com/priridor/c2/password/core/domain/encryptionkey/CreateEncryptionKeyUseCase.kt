/*
 * Registers a caller-supplied encryption key through C2EncryptionKey and wraps the outcome in a
 * C2Result. The account's MSP role picks the registration call, and only the first emitted account
 * is used.
 */
package com.priridor.c2.password.core.domain.encryptionkey

import com.zalvono.c2.encryptionkey.C2EncryptionKey
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.core.network.partner.MspRole
import com.zalvono.c2.password.data.account.repository.AccountRepository
import kotlinx.coroutines.flow.first

class CreateEncryptionKeyUseCase(
    private val accountRepository: AccountRepository,
    private val c2EncryptionKey: C2EncryptionKey,
) {
    suspend operator fun invoke(encryptionKey: String): C2Result<String> {
        val account = accountRepository.account.first() ?: return C2Result.error(message = "Account not found")
        return try {
            val registeredKey = when (account.mspRole) {
                MspRole.NonMsp -> c2EncryptionKey.register(encryptionKey)
                MspRole.Partner -> c2EncryptionKey.registerMspPartner(encryptionKey)
                // error() throws an IllegalStateException, which the catch below turns into
                // C2Result.Error instead of letting it propagate.
                MspRole.Guest -> error("Guest account cannot create encryption key")
            }
            C2Result.Success(registeredKey)
        } catch (exception: Exception) {
            C2Result.Error(exception)
        }
    }
}

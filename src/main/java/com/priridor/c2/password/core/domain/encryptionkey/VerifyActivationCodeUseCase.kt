/*
 * Checks an activation code through C2EncryptionKey and returns a Unit success, turning any
 * exception from the check into an error result instead of throwing.
 */
package com.priridor.c2.password.core.domain.encryptionkey

import com.zalvono.c2.encryptionkey.C2EncryptionKey
import com.zalvono.c2.password.core.common.strategy.C2Result

class VerifyActivationCodeUseCase(
    private val c2EncryptionKey: C2EncryptionKey,
) {
    suspend operator fun invoke(activationCode: String): C2Result<Unit> {
        return try {
            c2EncryptionKey.verifyActivationCode(activationCode)
            C2Result.success()
        } catch (e: Exception) {
            C2Result.Error(e)
        }
    }
}

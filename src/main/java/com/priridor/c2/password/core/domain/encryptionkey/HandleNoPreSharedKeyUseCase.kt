/*
 * Turns a missing pre-shared key into an error result to return. When the user's pre-shared key
 * status is true, the error asks for re-verification. When it is false, the error type depends on
 * whether decryption or encryption was attempted. Any exception from reading the status or
 * building the error comes back wrapped in an error result instead of being thrown.
 */
package com.priridor.c2.password.core.domain.encryptionkey

import com.zalvono.c2.encryptionkey.C2EncryptionKey
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.core.model.exception.PreSharedKeyNotFoundException
import com.zalvono.c2.password.core.model.exception.PreSharedKeyNotFoundType

class HandleNoPreSharedKeyUseCase(
    private val c2EncryptionKey: C2EncryptionKey
) {
    suspend operator fun invoke(context: NoPreSharedKeyContext): C2Result.Error {
        return try {
            val e = PreSharedKeyNotFoundException(
                when (c2EncryptionKey.getC2UserPreSharedKeyStatus()) {
                    true -> PreSharedKeyNotFoundType.ReVerifyToContinue
                    false -> when (context) {
                        NoPreSharedKeyContext.Decrypt -> PreSharedKeyNotFoundType.UpdateAccountForSharedTag
                        NoPreSharedKeyContext.Encrypt -> PreSharedKeyNotFoundType.GroupInactivated
                    }
                }
            )
            C2Result.Error(e)
        } catch (e: Exception) {
            C2Result.Error(e)
        }
    }
}

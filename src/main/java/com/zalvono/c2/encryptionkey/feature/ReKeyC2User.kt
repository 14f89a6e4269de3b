/*
 * Re-keys a user's account under an encryption key, keeping the existing recovery key when it can
 * be fetched and generating a new one otherwise. with() gets the recovery key and the
 * pre-re-registration data, then hands them to reKey. reKey works in two parallel stages. First it
 * derives key material for the account and recovery verification texts. Then it uses both derived
 * AES keys to re-encrypt key sets, encrypt the recovery key and update WebAuthn keys, and it posts
 * everything in one request.
 */
package com.zalvono.c2.encryptionkey.feature

import com.zalvono.c2.crypto.utils.encryptedCbcWith
import com.zalvono.c2.encryptionkey.api.AccountCreatedResponse
import com.zalvono.c2.encryptionkey.api.EncryptionKeyApi
import com.zalvono.c2.encryptionkey.api.KeySetData
import com.zalvono.c2.encryptionkey.api.PostC2UserReKeyV1Body
import com.zalvono.c2.encryptionkey.crypto.EncryptPbkdfData
import com.zalvono.c2.encryptionkey.register.PreReRegistrationData
import com.zalvono.c2.encryptionkey.register.from
import com.zalvono.c2.encryptionkey.utils.RecoveryKeyGenerator
import com.zalvono.c2.encryptionkey.utils.awaitAllTyped
import com.zalvono.c2.encryptionkey.utils.mapAsync
import com.zalvono.c2.encryptionkey.utils.updateByNewKey
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class ReKeyC2User(private val api: EncryptionKeyApi) {

    suspend fun with(encryptionKey: String): String? {
        // runCatching turns any failure of the lookup into null, so an unreadable or absent
        // recovery key leads to generating a fresh one.
        val oldRecoveryKey = runCatching { GetRecoveryKey(api).withEncryptionKey(encryptionKey) }.getOrNull()
        val newRecoveryKey = oldRecoveryKey ?: RecoveryKeyGenerator.generate()
        // When the old key was found, newRecoveryKey is that same string, so this is true only
        // after generate() ran.
        val isRecoveryKeyUpdated = newRecoveryKey != oldRecoveryKey

        val preReRegistrationData = PreReRegister(api).withEncryptionKey(encryptionKey)

        reKey(
            encryptionKey = encryptionKey,
            recoveryKey = newRecoveryKey,
            preReRegistrationData = preReRegistrationData,
            isRecoveryKeyUpdated = isRecoveryKeyUpdated,
        )

        // A null result means the existing recovery key was kept; the response returned by reKey
        // is not used here.
        return if (isRecoveryKeyUpdated) newRecoveryKey else null
    }

    private suspend fun reKey(
        encryptionKey: String,
        recoveryKey: String,
        preReRegistrationData: PreReRegistrationData,
        isRecoveryKeyUpdated: Boolean,
    ): AccountCreatedResponse = coroutineScope {
        // Both derivations use the same salt and iteration count. The next stage needs derivedAes
        // from both, so this stage must finish first.
        val (encryptedAccountVerificationText, encryptedRecoveryVerificationText) = awaitAllTyped(
            async {
                EncryptPbkdfData.from(
                    key = encryptionKey,
                    salt = preReRegistrationData.salt,
                    keyIterations = preReRegistrationData.keyIterations,
                    verificationText = preReRegistrationData.accountVerificationText,
                )
            },
            async {
                EncryptPbkdfData.from(
                    key = recoveryKey,
                    salt = preReRegistrationData.salt,
                    keyIterations = preReRegistrationData.keyIterations,
                    verificationText = preReRegistrationData.recoveryVerificationText,
                )
            },
        )

        val (keySets, encryptedRecoveryKey, updatedAuthKeys) = awaitAllTyped(
            async {
                // Each key set is rebuilt on the Default dispatcher with both the
                // encryption-key-derived and recovery-key-derived AES keys.
                preReRegistrationData.keySets.mapAsync(Dispatchers.Default) {
                    KeySetData.from(
                        keySet = it,
                        ekDerivedAes = encryptedAccountVerificationText.derivedAes,
                        rkDerivedAes = encryptedRecoveryVerificationText.derivedAes,
                    )
                }
            },
            async {
                // The recovery key is encrypted under the encryption-key-derived AES key, so it
                // can be recovered with the encryption key.
                recoveryKey.encryptedCbcWith(encryptedAccountVerificationText.derivedAes)
            },
            async {
                // Null when there are no WebAuthn keys. The null is passed on as webauthnC2KeyList.
                preReRegistrationData.webauthnKeys?.updateByNewKey(
                    newEncKey = encryptionKey,
                )
            },
        )

        // The !! throws if oldKeyIteration is null, and then no request is sent.
        api.postC2UserReKeyV1(
            body = PostC2UserReKeyV1Body(
                accountCipherText = encryptedAccountVerificationText.cipherText,
                accountCode = preReRegistrationData.accountCode,
                isRecoveryKeyUpdated = isRecoveryKeyUpdated,
                keyIteration = preReRegistrationData.keyIterations,
                oldKeyIteration = preReRegistrationData.oldKeyIteration!!,
                oldKeySetList = keySets,
                recoveryCipherText = encryptedRecoveryVerificationText.cipherText,
                recoveryCode = preReRegistrationData.recoveryCode,
                recoveryKey = encryptedRecoveryKey,
                salt = preReRegistrationData.salt,
                webauthnC2KeyList = updatedAuthKeys,
            ),
        )
    }
}

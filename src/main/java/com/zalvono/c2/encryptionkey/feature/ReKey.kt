/*
 * Moves an account to a new encryption key. `with` fetches the current recovery key or generates
 * one, loads pre-re-registration data, then calls `reKey`. `reKey` re-encrypts every piece of key
 * material and posts it all in one request. Inside `reKey`, the two PBKDF derivations run
 * concurrently first; the four re-encryptions then run concurrently, since they need
 * `ek.derivedAes`.
 */
package com.zalvono.c2.encryptionkey.feature

import com.zalvono.c2.crypto.utils.encryptedCbcWith
import com.zalvono.c2.encryptionkey.api.AccountCreatedResponse
import com.zalvono.c2.encryptionkey.api.DeviceCredentialC2KeyForUpdate
import com.zalvono.c2.encryptionkey.api.EncryptionKeyApi
import com.zalvono.c2.encryptionkey.api.KeySetData
import com.zalvono.c2.encryptionkey.api.PostSynoUserReKeyV1Body
import com.zalvono.c2.encryptionkey.api.WebauthnCredentialC2Key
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

/**
 * Holds only the API client, and each call builds its own `GetRecoveryKey` and `PreReRegister`, so
 * no state is kept between calls.
 */
class ReKey(
    private val api: EncryptionKeyApi
) {

    /**
     * @param encryptionKey new key
     * @return newly generated recovery key, or null if the existing one was kept
     */
    suspend fun with(encryptionKey: String): String? {
        // Any exception from the lookup, not only a missing key, becomes null and so leads to
        // generating a new recovery key.
        val encryptedRecoveryKey = runCatching {
            GetRecoveryKey(api).withEncryptionKey(encryptionKey)
        }.getOrNull()

        /**
         * If a recoveryKey doesn't set up before, we need to generate one.
         */
        val recoveryKey = encryptedRecoveryKey ?: RecoveryKeyGenerator.generate()

        // True exactly when the lookup gave null: a fetched key is compared with itself, while a
        // generated key is compared with null.
        val isRecoveryKeyUpdated = recoveryKey != encryptedRecoveryKey

        // Supplies the salt, iteration count, verification texts and existing keys that `reKey`
        // re-encrypts.
        val preReRegistrationData: PreReRegistrationData = PreReRegister(api)
            .withEncryptionKey(encryptionKey)

        reKey(encryptionKey, recoveryKey, preReRegistrationData, isRecoveryKeyUpdated)

        return if (isRecoveryKeyUpdated) {
            recoveryKey
        } else {
            null
        }
    }

    // Post
    private suspend fun reKey(
        encryptionKey: String,
        recoveryKey: String,
        preReRegistrationData: PreReRegistrationData,
        isRecoveryKeyUpdated: Boolean
    ): AccountCreatedResponse =
        coroutineScope {

            // Both derivations share the salt and iteration count and differ only in the key and
            // the verification text, so neither waits on the other.
            val (ek, rk) = awaitAllTyped(
                async {
                    EncryptPbkdfData.from(
                        key = encryptionKey,
                        salt = preReRegistrationData.salt,
                        keyIterations = preReRegistrationData.keyIterations,
                        verificationText = preReRegistrationData.accountVerificationText
                    )
                },
                async {
                    EncryptPbkdfData.from(
                        key = recoveryKey,
                        salt = preReRegistrationData.salt,
                        keyIterations = preReRegistrationData.keyIterations,
                        verificationText = preReRegistrationData.recoveryVerificationText
                    )
                }
            )

            val (
                keySetList: List<KeySetData>,
                encryptedRecoveryKey: String,
                webauthnKeyList: List<WebauthnCredentialC2Key>?,
                keyList: List<DeviceCredentialC2KeyForUpdate>?
            ) = awaitAllTyped(
                async {
                    // Each key set is rewrapped on `Dispatchers.Default` with both the new
                    // account-derived and recovery-derived AES keys.
                    preReRegistrationData.keySets.mapAsync(Dispatchers.Default) {
                        KeySetData.from(it, ek.derivedAes, rk.derivedAes)
                    }
                },
                async {
                    // The recovery key is CBC-encrypted under the account-derived AES key, not the
                    // recovery-derived one.
                    recoveryKey.encryptedCbcWith(ek.derivedAes)
                },
                async {
                    // Null WebAuthn or device lists stay null in the request; WebAuthn keys take
                    // the raw new key, while device keys take the derived AES key.
                    preReRegistrationData.webauthnKeys?.updateByNewKey(
                        newEncKey = encryptionKey
                    )
                },
                async {
                    preReRegistrationData.deviceKeys?.updateByNewKey(
                        ekDerivedAes = ek.derivedAes
                    )
                }
            )

            // A null `oldKeyIteration` throws `NullPointerException` here, after all encryption
            // work but before anything is posted.
            val oldIteration = preReRegistrationData.oldKeyIteration!!
            val keyIterations = preReRegistrationData.keyIterations

            // The encrypted recovery key is sent either way; isRecoveryKeyUpdated is true
            // only for a newly generated one.
            api.postSynoUserReKeyV1(
                PostSynoUserReKeyV1Body(
                    accountCipherText = ek.cipherText,
                    accountCode = preReRegistrationData.accountCode,
                    deviceC2KeyList = keyList,
                    isRecoveryKeyUpdated = isRecoveryKeyUpdated,
                    keyIteration = keyIterations,
                    oldKeyIteration = oldIteration,
                    oldKeySetList = keySetList,
                    recoveryCipherText = rk.cipherText,
                    recoveryCode = preReRegistrationData.recoveryCode,
                    recoveryKey = encryptedRecoveryKey,
                    salt = preReRegistrationData.salt,
                    webauthnC2KeyList = webauthnKeyList
                )
            )
        }
}

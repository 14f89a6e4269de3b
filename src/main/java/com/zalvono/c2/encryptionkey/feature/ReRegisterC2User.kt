/*
 * Re-registers an account under a new encryption key, starting from any of four old credentials:
 * encryption key, recovery key, an already derived SecretKey or a reset code. Each entry point
 * asks PreReRegister for the account's existing data, then hands it to one shared routine. That
 * routine generates a fresh key set, builds new registration and reset-code material, and
 * re-encrypts the existing key sets under the new keys, running independent steps concurrently. It
 * posts everything in one request and returns the new raw recovery key.
 */
package com.zalvono.c2.encryptionkey.feature

import com.zalvono.c2.encryptionkey.api.EncryptionKeyApi
import com.zalvono.c2.encryptionkey.api.KeySetData
import com.zalvono.c2.encryptionkey.api.PostC2UserReRegisterBody
import com.zalvono.c2.encryptionkey.api.ResetCodeKeySet
import com.zalvono.c2.encryptionkey.api.ResetCodeKeySetWithoutId
import com.zalvono.c2.encryptionkey.model.convert.from
import com.zalvono.c2.encryptionkey.model.keyset.RawKeySet
import com.zalvono.c2.encryptionkey.register.PreReRegistrationData
import com.zalvono.c2.encryptionkey.register.RegistrationData
import com.zalvono.c2.encryptionkey.register.ResetCodeData
import com.zalvono.c2.encryptionkey.register.from
import com.zalvono.c2.encryptionkey.utils.awaitAllTyped
import com.zalvono.c2.encryptionkey.utils.mapAsync
import com.zalvono.c2.encryptionkey.utils.updateByNewKey
import javax.crypto.SecretKey
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * Holds no state besides the api, and each call builds its own PreReRegister, so calls do not
 * share data.
 */
class ReRegisterC2User(
    private val api: EncryptionKeyApi,
) {
    /**
     * Like the other entry points, returns the string produced by reRegisterC2User, which is the
     * new raw recovery key.
     */
    suspend fun withEncryptionKey(
        mainAccountId: String,
        oldEncryptionKey: String,
        newEncryptionKey: String,
    ): String {
        val data = PreReRegister(api).withEncryptionKey(oldEncryptionKey)
        return reRegisterC2User(newEncryptionKey, mainAccountId, data)
    }

    suspend fun withRecoveryKey(
        mainAccountId: String,
        oldRecoveryKey: String,
        newEncryptionKey: String,
    ): String {
        val data = PreReRegister(api).withRecoveryKey(oldRecoveryKey)
        return reRegisterC2User(newEncryptionKey, mainAccountId, data)
    }

    suspend fun withEkDerivedAes(
        mainAccountId: String,
        oldEkDerivedAes: SecretKey,
        newEncryptionKey: String,
    ): String {
        val data = PreReRegister(api).withEkDerivedAes(oldEkDerivedAes)
        return reRegisterC2User(newEncryptionKey, mainAccountId, data)
    }

    suspend fun withResetCode(
        mainAccountId: String,
        resetCode: String,
        newEncryptionKey: String,
    ): String {
        val data = PreReRegister(api).withResetCode(resetCode)
        return reRegisterC2User(newEncryptionKey, mainAccountId, data)
    }

    private suspend fun reRegisterC2User(
        newEncryptionKey: String,
        mainAccountId: String,
        preReRegistrationData: PreReRegistrationData,
    ) = coroutineScope {
        // One key set is generated here and used by both RegistrationData and ResetCodeData, so
        // the two are built over the same keys.
        val ks = RawKeySet.generate()
        val registrationData = async {
            RegistrationData.generateFrom(newEncryptionKey, preReRegistrationData, ks)
        }
        // Fetching the public key set does not depend on key derivation, so the two run in
        // parallel; the two nulls are passed as given.
        val publicKeySet = async {
            val publicKeySetResponse = api.getPublicKeyByIdv1(mainAccountId, null, null)
            publicKeySetResponse.publicKeySet
        }

        // ResetCodeData needs both the generated key set and the fetched public key set, so it can
        // only be built after both results arrive.
        val (registrationData2, rawPublicKeySet) = awaitAllTyped(registrationData, publicKeySet)
        val resetCodeData = ResetCodeData.generateFrom(ks, rawPublicKeySet)

        // Each old key set is rewrapped with the new ekDerivedAes and rkDerivedAes; this and the
        // reset-code copy below run at the same time on Dispatchers.Default.
        val keySets = async {
            preReRegistrationData.keySets.mapAsync(Dispatchers.Default) { keySet ->
                KeySetData.from(
                    keySet,
                    registrationData2.ekDerivedAes,
                    registrationData2.rkDerivedAes,
                )
            }
        }
        // A second copy of every old key set, encrypted with the reset code's rcAes.
        val resetCodeKeySets = async {
            preReRegistrationData.keySets.mapAsync(Dispatchers.Default) { keySet ->
                ResetCodeKeySet.from(
                    keySet.encryptedWith(resetCodeData.rcAes)
                )
            }
        }
        val webauthnKeys = async {
            // Yields null when the account has no webauthn keys, and that null is sent as
            // webauthnC2KeyList.
            preReRegistrationData.webauthnKeys?.updateByNewKey(newEncryptionKey)
        }
        val (keySets2, resetCodeKeySets2, webauthnKeys2) = awaitAllTyped(
            keySets,
            resetCodeKeySets,
            webauthnKeys,
        )

        // The account and recovery codes are carried over from the old data; the other key
        // material comes from the newly generated data.
        val param = PostC2UserReRegisterBody(
            accountAesKey = registrationData2.accountAesKey,
            accountCipherText = registrationData2.accountCipherText,
            accountCode = preReRegistrationData.accountCode,
            accountPrivateKey = registrationData2.accountPrivateKey,
            encryptionKeyId = resetCodeData.encryptionKeyId,
            keyIteration = registrationData2.keyIterations,
            oldKeySetList = keySets2,
            publicKey = registrationData2.publicKey,
            recoveryAesKey = registrationData2.recoveryAesKey,
            recoveryCipherText = registrationData2.recoveryCipherText,
            recoveryCode = preReRegistrationData.recoveryCode,
            recoveryKey = registrationData2.recoveryKey,
            recoveryPrivateKey = registrationData2.recoveryPrivateKey,
            resetCodeAesKey = resetCodeData.resetCodeAes,
            resetCodeKeySet = ResetCodeKeySetWithoutId.from(resetCodeData.resetCodeKS),
            resetCodeOldKeySetList = resetCodeKeySets2,
            salt = registrationData2.salt,
            webauthnC2KeyList = webauthnKeys2,
        )
        // If this request throws, the exception leaves coroutineScope and no recovery key is
        // returned.
        api.postC2UserReRegisterV1(param)

        registrationData2.rawRecoveryKey
    }
}

/*
 * Re-registers an account's key material under a new encryption key. Each public entry point first
 * fetches pre-re-registration data through PreReRegister, unlocking it with one old credential:
 * the encryption key, the recovery key or an AES key derived from the encryption key. It then
 * passes that data to reRegister. reRegister builds fresh registration data from the new key. It
 * re-wraps the existing key sets, the optional shared key set, and the webauthn and device keys
 * concurrently, then posts everything in one request. The pre-step must finish first because every
 * later step reads its result.
 */
package com.zalvono.c2.encryptionkey.feature

import com.zalvono.c2.crypto.Crypto
import com.zalvono.c2.crypto.utils.base64Decoded
import com.zalvono.c2.crypto.utils.base64Encoded
import com.zalvono.c2.crypto.utils.encryptedWith
import com.zalvono.c2.encryptionkey.api.EncryptionKeyApi
import com.zalvono.c2.encryptionkey.api.KeySetData
import com.zalvono.c2.encryptionkey.api.PostReRegisterV2Body
import com.zalvono.c2.encryptionkey.api.SharedKeySet
import com.zalvono.c2.encryptionkey.api.SharedKeySetForUpdateModel
import com.zalvono.c2.encryptionkey.model.convert.from
import com.zalvono.c2.encryptionkey.model.keyset.RawKeySet
import com.zalvono.c2.encryptionkey.register.PreReRegistrationData
import com.zalvono.c2.encryptionkey.register.RegistrationData
import com.zalvono.c2.encryptionkey.register.from
import com.zalvono.c2.encryptionkey.utils.awaitAllTyped
import com.zalvono.c2.encryptionkey.utils.mapAsync
import com.zalvono.c2.encryptionkey.utils.updateByNewKey
import javax.crypto.SecretKey
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class ReRegister(private val api: EncryptionKeyApi) {

    /**
     * Returns the new raw recovery key from reRegister. If PreReRegister throws, the exception
     * propagates and no re-register request is sent.
     */
    suspend fun withEncryptionKey(
        oldEncryptionKey: String,
        newEncryptionKey: String
    ): String {
        val preReRegistrationData = PreReRegister(api).withEncryptionKey(
            encryptionKey = oldEncryptionKey
        )

        return reRegister(
            newEncryptionKey = newEncryptionKey,
            preReRegistrationData = preReRegistrationData
        )
    }

    suspend fun withRecoveryKey(
        oldRecoveryKey: String,
        newEncryptionKey: String
    ): String {
        val preReRegistrationData = PreReRegister(api).withRecoveryKey(
            oldRecoveryKey = oldRecoveryKey
        )

        return reRegister(
            newEncryptionKey = newEncryptionKey,
            preReRegistrationData = preReRegistrationData
        )
    }

    /**
     * Takes an already-derived SecretKey in place of a key string, so the old credential is not
     * derived again here.
     */
    suspend fun withEkDerivedAes(
        oldEkDerivedAes: SecretKey,
        newEncryptionKey: String
    ): String {
        val preReRegistrationData = PreReRegister(api).withEkDerivedAes(
            key = oldEkDerivedAes
        )

        return reRegister(
            newEncryptionKey = newEncryptionKey,
            preReRegistrationData = preReRegistrationData
        )
    }


    /**
     * Runs inside coroutineScope, so a failure in any async child cancels its siblings and is
     * rethrown before api.postSynoUserReRegisterV1 is reached. A partially built body is therefore
     * never posted.
     */
    private suspend fun reRegister(
        newEncryptionKey: String,
        preReRegistrationData: PreReRegistrationData
    ): String = coroutineScope {
        // One RawKeySet instance feeds both RegistrationData (as regKS) and the encrypted copy in
        // the shared key set, so both refer to the same generated keys.
        val rawKeySet = RawKeySet.generate()

        val data = RegistrationData.generateFrom(
            encryptionKey = newEncryptionKey,
            preRegistrationData = preReRegistrationData,
            regKS = rawKeySet
        )

        val keysets = preReRegistrationData.keySets

        val keySetData = async {
            // Each old key set is converted into KeySetData using the new ekDerivedAes and
            // rkDerivedAes, with the work spread over Dispatchers.Default.
            keysets.mapAsync(Dispatchers.Default) { keySet ->
                KeySetData.from(
                    keySet = keySet,
                    ekDerivedAes = data.ekDerivedAes,
                    rkDerivedAes = data.rkDerivedAes
                )
            }
        }

        val sharedKeySet = async {
            val hostAccountId = preReRegistrationData.hostAccountId

            val publicKeySet = preReRegistrationData.publicKeySet

            // The shared key set is built only when both the host account id and the public key
            // are non-blank. Otherwise it is null and is sent as null in mspSharedKeySet.
            if (hostAccountId.isNullOrBlank().not() && publicKeySet?.publicKey.isNullOrBlank().not()) {
                // A new AES key is generated per call. It encrypts every key set and the raw key
                // set, and is itself encrypted with the imported RSA public key before being
                // base64-encoded as topLevelAesKey.
                val aesKey = Crypto.generateAesKey()

                // These are the plain key sets from the pre-data, encrypted sequentially with map,
                // not the KeySetData results built above.
                val encryptedKeySets = keysets.map { keySet ->
                    keySet.encryptedWith(aesKey).let { SharedKeySet.from(it) }
                }

                val encryptedRawKeySet = rawKeySet.encryptedWith(key = aesKey)


                // The !! cannot throw here, because the condition above already required
                // publicKeySet?.publicKey to be non-blank, which implies publicKeySet is non-null.
                val publicKey = Crypto.importPublicKey(publicKeySet!!.publicKey.base64Decoded())
                val encryptedAesKey = aesKey.encoded.encryptedWith(publicKey = publicKey).base64Encoded()

                SharedKeySetForUpdateModel(
                    aesKey = encryptedRawKeySet.aesKey,
                    encryptionKeyId = publicKeySet.rsaKeyId,
                    hostAccountId = hostAccountId,
                    privateKey = encryptedRawKeySet.rsaPrivateKey,
                    publicKey = encryptedRawKeySet.rsaPublicKey,
                    sharedKeySetList = encryptedKeySets,
                    topLevelAesKey = encryptedAesKey
                )
            } else null
        }

        val webauthnKeys = async {
            // Webauthn keys are updated with the new encryption key string, while device keys
            // below use the derived AES key. A null list stays null and is sent as null.
            preReRegistrationData.webauthnKeys?.updateByNewKey(newEncryptionKey)
        }

        val deviceKeys = async {
            preReRegistrationData.deviceKeys?.updateByNewKey(data.ekDerivedAes)
        }

        // Waits for all four deferred values. The destructuring order must match the argument
        // order.
        val (keySetList, sharedKeySetModel, webauthnKeyList, deviceKeyList) = awaitAllTyped(
            keySetData,
            sharedKeySet,
            webauthnKeys,
            deviceKeys
        )

        // The body combines the freshly generated values in data with the accountCode and
        // recoveryCode carried over from the pre-re-registration data.
        api.postSynoUserReRegisterV1(
            PostReRegisterV2Body(
                accountAesKey = data.accountAesKey,
                accountCipherText = data.accountCipherText,
                accountCode = preReRegistrationData.accountCode,
                accountPrivateKey = data.accountPrivateKey,
                deviceC2KeyList = deviceKeyList,
                keyIteration = data.keyIterations,
                mspSharedKeySet = sharedKeySetModel,
                oldKeySetList = keySetList,
                publicKey = data.publicKey,
                recoveryAesKey = data.recoveryAesKey,
                recoveryCipherText = data.recoveryCipherText,
                recoveryCode = preReRegistrationData.recoveryCode,
                recoveryKey = data.recoveryKey,
                recoveryPrivateKey = data.recoveryPrivateKey,
                salt = data.salt,
                webauthnC2KeyList = webauthnKeyList
            )
        )

        // Reached only after the post call returns without throwing.
        return@coroutineScope data.rawRecoveryKey
    }
}

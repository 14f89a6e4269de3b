/*
 * Registers a new user. It fetches pre-registration parameters and generates two key sets at the
 * same time inside one coroutine scope. It then derives registration data from the encryption key,
 * and encrypts the pre-shared key set and the activation code under the registration key set's AES
 * key. Everything is posted in one body. The raw recovery key is returned to the caller.
 */
package com.zalvono.c2.encryptionkey.feature

import com.zalvono.c2.encryptionkey.api.ActivationCodeWithoutEncryptionKeyId
import com.zalvono.c2.encryptionkey.api.C2UserPreSharedKeyWithoutKeyId
import com.zalvono.c2.encryptionkey.api.EncryptionKeyApi
import com.zalvono.c2.encryptionkey.api.PostSynoRegisterV1Body
import com.zalvono.c2.encryptionkey.model.convert.from
import com.zalvono.c2.encryptionkey.model.keyset.RawKeySet
import com.zalvono.c2.encryptionkey.register.ActivationCodeData
import com.zalvono.c2.encryptionkey.register.PreRegistrationData
import com.zalvono.c2.encryptionkey.register.RegistrationData
import com.zalvono.c2.encryptionkey.utils.awaitAllTyped
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class Register(
    private val api: EncryptionKeyApi,
) {
    suspend fun with(encryptionKey: String): String = coroutineScope {
        val preRegisterBody = api.getPreRegisterV2()
        val preRegisterData = PreRegistrationData.from(preRegisterBody)

        val regKeyset = async { RawKeySet.generate() }
        val pskKeyset = async { RawKeySet.generate() }

        // Both key sets must be awaited before the next tasks start, because each of those tasks
        // reads one of them.
        val (regKs, pskKs ) = awaitAllTyped(regKeyset, pskKeyset)
        val regData = async { RegistrationData.generateFrom(encryptionKey, preRegisterData, regKs) }

        // The pre-shared key set is wrapped under the registration key set's AES key, not under
        // the encryption key.
        val encryptedUserAesKey= async { pskKs.encryptedWith(regKs.aesKey) }
        val actCodeReg = async { ActivationCodeData.generateWith(pskKs) }

        val (register, userRegAesKEADGRNS, activationData) = awaitAllTyped(regData, encryptedUserAesKey, actCodeReg)
        // Runs after the await because it needs the finished activation data.
        val encryptedActivationCode = activationData.encryptedWith(regKs.aesKey)

        val regInfo = PostSynoRegisterV1Body(
            accountAesKey = register.accountAesKey,
            accountCipherText = register.accountCipherText,
            accountPrivateKey = register.accountPrivateKey,
            activationCode = ActivationCodeWithoutEncryptionKeyId.from(encryptedActivationCode),
            keyIteration = register.keyIterations,
            preSharedKey = C2UserPreSharedKeyWithoutKeyId.from(userRegAesKEADGRNS),
            publicKey = register.publicKey,
            recoveryAesKey = register.recoveryAesKey,
            recoveryCipherText = register.recoveryCipherText,
            recoveryKey = register.recoveryKey,
            recoveryPrivateKey = register.recoveryPrivateKey,
            salt = register.salt,
        )

        val postSynologyRegisterV1Body = api.postSynoUserRegisterV1(regInfo)
        // This recovery key is the only value the method returns.
        register.rawRecoveryKey
    }
}

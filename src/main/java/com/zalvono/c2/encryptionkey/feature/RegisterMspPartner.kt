/*
 * Registers the caller as an MSP host by building all key material locally and sending it in one
 * request, then returns the raw recovery key. Work runs in stages, and each stage waits on the
 * previous one. First the pre-registration response and the skipped guests are fetched. Then two
 * key sets are generated and the pre-registration data is parsed. Next the registration data, the
 * encrypted pre-shared key set and the activation code are derived. Finally a shared key entry is
 * built for each guest before everything is posted.
 */
package com.zalvono.c2.encryptionkey.feature

import com.zalvono.c2.crypto.Crypto
import com.zalvono.c2.crypto.utils.base64Encoded
import com.zalvono.c2.crypto.utils.encryptedWith
import com.zalvono.c2.encryptionkey.api.ActivationCodeWithoutEncryptionKeyId
import com.zalvono.c2.encryptionkey.api.C2UserPreSharedKeyWithKeyId
import com.zalvono.c2.encryptionkey.api.C2UserPreSharedKeyWithoutKeyId
import com.zalvono.c2.encryptionkey.api.EncryptionKeyApi
import com.zalvono.c2.encryptionkey.api.PostMspHostRegisterV1Body
import com.zalvono.c2.encryptionkey.api.SharedKeySet
import com.zalvono.c2.encryptionkey.api.SharedKeySetModelForHost
import com.zalvono.c2.encryptionkey.model.convert.from
import com.zalvono.c2.encryptionkey.model.keyset.KeySet
import com.zalvono.c2.encryptionkey.model.keyset.RawKeySet
import com.zalvono.c2.encryptionkey.register.ActivationCodeData
import com.zalvono.c2.encryptionkey.register.PreRegistrationData
import com.zalvono.c2.encryptionkey.register.RegistrationData
import com.zalvono.c2.encryptionkey.utils.awaitAllTyped
import com.zalvono.c2.encryptionkey.utils.mapAsync
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class RegisterMspPartner(private val api: EncryptionKeyApi) {
    /**
     * Because everything runs inside coroutineScope, a failure in any async child cancels its
     * siblings and is rethrown here, so nothing is posted unless every earlier stage succeeds.
     */
    suspend fun with(encryptionKey: String): String = coroutineScope {
        // query all information we need in parallel
        val (preRegisterResponse, skippedGuests) = awaitAllTyped(
            async { api.getPreRegisterV2() },
            async { api.getSkippedGuestForRegisterV1().skippedGuests }
        )

        // regKS supplies the AES key and public key that protect everything else, while pskKS is
        // the pre-shared key set. This stage needs preRegisterResponse, so it cannot start before
        // the first one finishes.
        val (regKS, pskKS, preRegistrationData) = awaitAllTyped(
            async { RawKeySet.generate() },
            async { RawKeySet.generate() },
            async { PreRegistrationData.from(preRegisterResponse) }
        )

        // handle registration data generation and encryption necessary properties
        val (registrationData, pskEncData, pskCode) = awaitAllTyped(
            async { RegistrationData.generateFrom(encryptionKey, preRegistrationData, regKS) },
            async { pskKS.encryptedWith(regKS.aesKey) },
            async { ActivationCodeData.generateWith(pskKS).encryptedWith(regKS.aesKey) }
        )

        // generate guest registration data
        val sharedKeyDataList = skippedGuests.mapAsync(Dispatchers.Default) { guest ->
            val snAesKey = Crypto.generateAesKey()

            // Each guest gets a fresh AES key. It is wrapped with the registration public key, and
            // it encrypts that guest's new key set and that guest's copy of the pre-shared key set.
            val (snCipherText, kset, cpskEncData) = awaitAllTyped(
                async { snAesKey.encoded.encryptedWith(regKS.publicKey).base64Encoded() },
                async { KeySet.generate().encryptedWith(snAesKey) },
                async { pskKS.encryptedWith(snAesKey) }
            )

            // Each entry carries one guest, that guest's encrypted pre-shared key copy, a
            // single-element list holding the guest's new key set, and the wrapped AES key that
            // decrypts both.
            SharedKeySetModelForHost(
                null,
                guest,
                null,
                C2UserPreSharedKeyWithKeyId.from(cpskEncData.withDummyId()),
                listOf(SharedKeySet.from(kset)),
                snCipherText
            )
        }

        // Arguments are positional, so their order must match the constructor's parameters. An
        // empty guest list simply yields an empty sharedKeyDataList.
        val registerBody = PostMspHostRegisterV1Body(
            registrationData.accountAesKey,
            registrationData.accountCipherText,
            registrationData.accountPrivateKey,
            ActivationCodeWithoutEncryptionKeyId.from(pskCode),
            null,
            registrationData.keyIterations,
            C2UserPreSharedKeyWithoutKeyId.from(pskEncData),
            registrationData.publicKey,
            registrationData.recoveryAesKey,
            registrationData.recoveryCipherText,
            registrationData.recoveryKey,
            registrationData.recoveryPrivateKey,
            registrationData.salt,
            sharedKeyDataList
        )

        api.postMspHostUserRegisterV1(registerBody)
        // The raw recovery key reaches the caller only after the post returns without throwing.
        return@coroutineScope registrationData.rawRecoveryKey
    }
}

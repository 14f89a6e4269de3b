/*
 * Registers a C2 user from an activation code and returns the new raw recovery key. It fetches
 * pre-registration data, the activation-code key set and the main account's public key set,
 * unwraps the activation key material, builds the registration and reset-code key sets, and posts
 * them in one request. Each of four stages starts its independent work with async and waits for
 * all of it through awaitAllTyped, because each stage uses the previous stage's results. Inside
 * coroutineScope, a failing child cancels its siblings and the exception reaches the caller, so
 * nothing is posted after a failed fetch or decryption.
 */
package com.zalvono.c2.encryptionkey.feature

import com.zalvono.c2.crypto.Crypto
import com.zalvono.c2.crypto.model.AesByteArray
import com.zalvono.c2.crypto.utils.base64Decoded
import com.zalvono.c2.crypto.utils.decryptedWith
import com.zalvono.c2.encryptionkey.api.C2UserPreSharedKeyWithKeyId
import com.zalvono.c2.encryptionkey.api.EncryptionKeyApi
import com.zalvono.c2.encryptionkey.api.PostC2UserRegisterV1Body
import com.zalvono.c2.encryptionkey.api.ResetCodeKeySetWithoutId
import com.zalvono.c2.encryptionkey.model.convert.from
import com.zalvono.c2.encryptionkey.model.convert.toEncryptedKeySet
import com.zalvono.c2.encryptionkey.model.keyset.RawKeySet
import com.zalvono.c2.encryptionkey.register.PreRegistrationData
import com.zalvono.c2.encryptionkey.register.RegistrationData
import com.zalvono.c2.encryptionkey.register.ResetCodeData
import com.zalvono.c2.encryptionkey.utils.awaitAllTyped
import com.zalvono.c2.encryptionkey.utils.idAesDecoded
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * Holds no state besides the API client, so separate calls to with share nothing.
 */
internal class RegisterC2User(private val api: EncryptionKeyApi) {

    @OptIn(ExperimentalStdlibApi::class)
    suspend fun with(
        encryptionKey: String,
        activationCode: String,
        mainAccountId: String,
    ): String {
        return coroutineScope {
            // The decoded activation code gives the user id for the key-set fetch and the key that
            // unwraps both the activation-code private key and the pre-shared key.
            val (c2UserId, deriveKey) = activationCode.idAesDecoded()

            val (preRegisterV2Response, activationCodeKeySet, keySetPublicKey) = awaitAllTyped(
                async {
                    api.getPreRegisterV2()
                },
                async {
                    api.getActivationCodesC2UserKeySetV1(c2UserId)
                },
                async {
                    val keySetPublicKeyV1 = api.getPublicKeyByIdv1(
                        accountId = mainAccountId,
                        xSynoUid = null,
                        xC2KeyRegion = null
                    )

                    // Only the public key set is kept; ResetCodeData needs it in the third stage.
                    keySetPublicKeyV1.publicKeySet
                },
            )

            val (preReg, deriveKek) = awaitAllTyped(
                async {
                    PreRegistrationData.from(preRegisterV2Response)
                },
                async {
                    // The unwrap takes two steps: deriveKey decrypts the activation-code private
                    // key, which is imported with importPrivateKey. That key then decrypts the
                    // top-level AES key, and the imported result becomes the KEK for the user key
                    // set.
                    val deriveKeyAsAesKey = AesByteArray
                        .from(activationCodeKeySet.activationCodePrivateKey)
                        .decryptedWith(deriveKey)
                        .let { Crypto.importPrivateKey(it) }

                    activationCodeKeySet.c2UserKeySet.topLevelAesKey.base64Decoded()
                        .decryptedWith(deriveKeyAsAesKey)
                        .let { Crypto.importAesKey(it) }
                },
            )

            val (encryptedKeySet, encryptedPreSharedKeySet) = awaitAllTyped(
                async {
                    // The decrypted user key set is later cast to RawKeySet in two places; any
                    // other runtime type fails that cast.
                    activationCodeKeySet.c2UserKeySet
                        .toEncryptedKeySet()
                        .decryptedWith(deriveKek)
                },
                async {
                    // The pre-shared key is optional; a missing one yields null here and no
                    // decryption is attempted.
                    activationCodeKeySet
                        .preSharedKey
                        ?.toEncryptedKeySet()
                        ?.decryptedWith(deriveKey)
                },
            )

            val (rawKeySet, preSharedKey, resetCodeData) = awaitAllTyped(
                async {
                    // The encryption key and pre-registration data are combined with the decrypted
                    // key set into the key material posted below.
                    RegistrationData.generateFrom(encryptionKey, preReg, regKS = encryptedKeySet as RawKeySet)
                },
                async {
                    // The pre-shared key set is re-encrypted under the user's own AES key. If the
                    // server sent no pre-shared key, this stays null and preSharedKey is posted as
                    // null.
                    encryptedPreSharedKeySet?.encryptedWith(encryptedKeySet.aesKey)
                },
                async {
                    ResetCodeData.generateFrom(
                        encryptedKeySet as RawKeySet,
                        keySetPublicKey
                    )
                }
            )

            // Converted to the API shape only when a pre-shared key exists.
            val encryptedPreShared = preSharedKey?.let {
                C2UserPreSharedKeyWithKeyId.from(it)
            }

            val resetCode = ResetCodeKeySetWithoutId.from(resetCodeData.resetCodeKS)

            // The body takes its key fields from rawKeySet, and its encryption key id and
            // reset-code fields from resetCodeData.
            api.postC2UserRegisterV1(
                PostC2UserRegisterV1Body(
                    accountAesKey = rawKeySet.accountAesKey,
                    accountCipherText = rawKeySet.accountCipherText,
                    accountPrivateKey = rawKeySet.accountPrivateKey,
                    encryptionKeyId = resetCodeData.encryptionKeyId,
                    keyIteration = rawKeySet.keyIterations,
                    preSharedKey = encryptedPreShared,
                    publicKey = rawKeySet.publicKey,
                    recoveryAesKey = rawKeySet.recoveryAesKey,
                    recoveryCipherText = rawKeySet.recoveryCipherText,
                    recoveryKey = rawKeySet.recoveryKey,
                    recoveryPrivateKey = rawKeySet.recoveryPrivateKey,
                    resetCodeAesKey = resetCodeData.resetCodeAes,
                    resetCodeKeySet = resetCode,
                    salt = rawKeySet.salt,
                )
            )
            // Returned only after the registration post completes; if the post throws, no key is
            // returned.
            rawKeySet.rawRecoveryKey
        }
    }
}

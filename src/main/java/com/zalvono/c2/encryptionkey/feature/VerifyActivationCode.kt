/*
 * Turns an activation code into an imported private key. The code is split into an encoded id and
 * an AES key. The id fetches the user's key set, whose activation-code private key is decrypted
 * with AES-GCM under that AES key. If the user has no key set yet, one is registered first and the
 * fetch is retried. Registration wraps a fresh AES key with RSA-OAEP under the server's
 * activation-code public key, and encrypts a new key set with that AES key.
 */
package com.zalvono.c2.encryptionkey.feature

import com.zalvono.c2.crypto.Crypto
import com.zalvono.c2.crypto.model.AesByteArray
import com.zalvono.c2.crypto.utils.base64Decoded
import com.zalvono.c2.crypto.utils.base64Encoded
import com.zalvono.c2.encryptionkey.api.ApiErrorContentErrorCode
import com.zalvono.c2.encryptionkey.api.EncryptionKeyApi
import com.zalvono.c2.encryptionkey.api.PatchActivationCodesByC2UserV1Body
import com.zalvono.c2.encryptionkey.model.keyset.EncryptedRawKeySet
import com.zalvono.c2.encryptionkey.model.keyset.RawKeySet
import com.zalvono.c2.encryptionkey.utils.idAesDecoded
import com.zalvono.c2.encryptionkey.utils.parseEncryptionKeyError
import java.net.HttpURLConnection
import java.security.PublicKey
import retrofit2.HttpException

class VerifyActivationCode(private val api: EncryptionKeyApi) {

    suspend fun with(activationCode: String) {
        val (encodedId, idAesKey) = activationCode.idAesDecoded()
        // Only a 400 response whose parsed error code is C2_USER_KEY_SET_NOT_FOUND triggers
        // registration and one retry. Any other error, or a failure during the retry, propagates
        // to the caller.
        val response = try {
            api.getActivationCodesC2UserKeySetV1(encodedId)
        } catch (e: HttpException) {
            val code = e.code()
            if (code != HttpURLConnection.HTTP_BAD_REQUEST) throw e

            val errorContent = e.parseEncryptionKeyError()
            if (errorContent?.errorCode != ApiErrorContentErrorCode.C2_USER_KEY_SET_NOT_FOUND) throw e

            addC2UserToActivationCodeByC2User()
            api.getActivationCodesC2UserKeySetV1(encodedId)
        }

        val acPrivateKeyBytes = Crypto.decryptAesGcm(
            data = AesByteArray.from(response.activationCodePrivateKey),
            key = idAesKey
        )
        // The !! throws a NullPointerException when decryption returns null.
        Crypto.importPrivateKey(acPrivateKeyBytes!!)
    }

    private suspend fun addC2UserToActivationCodeByC2User() {
        // The server sends the public key Base64-encoded, so it is decoded before import.
        val acPublicKeyBase64 = api.getActivationCodesPublicKeyByC2UserV1().publicKey
        val acPublicKey = Crypto.importPublicKey(acPublicKeyBase64.base64Decoded())

        // encodedId is the RSA-wrapped AES key and is sent as topLevelAesKey. The key set fields
        // are encrypted with that same AES key.
        val (encodedId, c2UserKeySet) = generateActivationCodeKeySet(acPublicKey)
        api.patchActivationCodesByC2UserV1(
            PatchActivationCodesByC2UserV1Body(
                privateKey = c2UserKeySet.rsaPrivateKey,
                publicKey = c2UserKeySet.rsaPublicKey,
                aesKey = c2UserKeySet.aesKey,
                topLevelAesKey = encodedId
            )
        )
    }

    /**
     * @return secretId encoded Base64 (String), encrypted keyset
     */
    private fun generateActivationCodeKeySet(acPublicKey: PublicKey): Pair<String, EncryptedRawKeySet> {
        val idAesKey = Crypto.generateAesKey()
        // The raw bytes of the new AES key are encrypted with RSA-OAEP, then Base64-encoded to
        // form the first element of the returned pair.
        val secretId = Crypto.encryptRsaOaep(acPublicKey, idAesKey.encoded).base64Encoded()

        val c2UserKeySet = RawKeySet.generate().encryptedWith(idAesKey)
        return secretId to c2UserKeySet
    }
}

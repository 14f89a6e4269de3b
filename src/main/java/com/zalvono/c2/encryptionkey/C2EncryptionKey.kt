/*
 * Wraps an encryption-key HTTP API for account keys. build wires Moshi, with the API's adapters,
 * into Retrofit on the caller's OkHttp client. Each method then either calls the api directly or
 * creates a one-shot feature object around that same api and delegates to it. Several operations
 * come in overloads that take either the raw encryption key string or an already derived
 * SecretKey. Only three methods do crypto inline: public-key import, reset-code checking and
 * recovery-key checking.
 */
package com.zalvono.c2.encryptionkey

import com.squareup.moshi.Moshi
import com.zalvono.c2.crypto.Crypto
import com.zalvono.c2.crypto.model.AesByteArray
import com.zalvono.c2.crypto.utils.base64Decoded
import com.zalvono.c2.encryptionkey.api.EncryptionKeyApi
import com.zalvono.c2.encryptionkey.api.AccountGetV2Response
import com.zalvono.c2.encryptionkey.api.PostRecoveryKeyVerifyV2Body
import com.zalvono.c2.encryptionkey.api.addEncryptionKeyApiAdapters
import com.zalvono.c2.encryptionkey.crypto.DecryptPbkdfData
import com.zalvono.c2.encryptionkey.feature.GetRecoveryKey
import com.zalvono.c2.encryptionkey.feature.ReKey
import com.zalvono.c2.encryptionkey.feature.ReKeyC2User
import com.zalvono.c2.encryptionkey.feature.ReRegister
import com.zalvono.c2.encryptionkey.feature.ReRegisterC2User
import com.zalvono.c2.encryptionkey.feature.Register
import com.zalvono.c2.encryptionkey.feature.RegisterC2User
import com.zalvono.c2.encryptionkey.feature.RegisterMspPartner
import com.zalvono.c2.encryptionkey.feature.Verify
import com.zalvono.c2.encryptionkey.feature.VerifyActivationCode
import com.zalvono.c2.encryptionkey.model.keychain.Keychain
import com.zalvono.c2.encryptionkey.model.publickey.KeySetPublicKey
import com.zalvono.c2.encryptionkey.model.publickey.PublicKeys
import com.zalvono.c2.encryptionkey.model.verification.OnlineVerificationResult
import com.zalvono.c2.encryptionkey.model.verification.VerificationCache
import com.zalvono.c2.encryptionkey.utils.idAesDecoded
import javax.crypto.SecretKey
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The only state is api, and feature objects are created fresh on every call, so nothing carries
 * over from one call to the next.
 */
class C2EncryptionKey(private val api: EncryptionKeyApi) {

    companion object {

        fun build(baseUrl: String, client: OkHttpClient): C2EncryptionKey {
            // The adapters must be registered on Moshi before the converter factory is created
            // from it, or the API's response types cannot be parsed.
            val moshi = Moshi.Builder().addEncryptionKeyApiAdapters().build()
            val retrofit = Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(MoshiConverterFactory.create(moshi))
                .build()
            val encryptionKeyApi = EncryptionKeyApi(retrofit)
            return C2EncryptionKey(encryptionKeyApi)
        }
    }

    suspend fun getAccount(): AccountGetV2Response {
        return api.getAccountV2()
    }

    suspend fun getPublicKeys(accountId: String): PublicKeys {
        // Both optional lookup parameters are passed as null, so the request uses only accountId.
        val response = api.getPublicKeyByIdv1(accountId, null, null)
        // The user key set is required, and its base64 public key is decoded and imported together
        // with its RSA key id.
        val userKey = response.publicKeySet.let { data ->
            KeySetPublicKey(
                key = Crypto.importPublicKey(data.publicKey.base64Decoded()),
                id = data.rsaKeyId
            )
        }
        // The pre-shared key is optional, so PublicKeys gets null as its second value whenever the
        // response has none.
        val preSharedKey = response.preSharedKey?.let { data ->
            KeySetPublicKey(
                key = Crypto.importPublicKey(data.publicKey.base64Decoded()),
                id = data.rsaKeyId
            )
        }
        return PublicKeys(userKey, preSharedKey)
    }

    suspend fun getC2UserPreSharedKeyStatus(): Boolean {
        return api.getC2UserPreSharedKeysV1().created
    }

    suspend fun register(encryptionKey: String): String {
        return Register(api).with(encryptionKey)
    }

    suspend fun registerC2User(
        encryptionKey: String,
        activationCode: String,
        mainAccountId: String
    ): String {
        return RegisterC2User(api).with(encryptionKey, activationCode, mainAccountId)
    }

    suspend fun registerMspPartner(
        encryptionKey: String
    ): String {
        return RegisterMspPartner(api).with(encryptionKey)
    }

    /**
     * This overload and the next differ only in how the old key is proven: a recovery key string
     * here, a derived AES key there.
     */
    suspend fun reRegister(
        oldRecoveryKey: String,
        newEncryptionKey: String,
    ): String {
        return ReRegister(api).withRecoveryKey(oldRecoveryKey, newEncryptionKey)
    }

    suspend fun reRegister(
        oldDerivedKey: SecretKey,
        newEncryptionKey: String,
    ): String {
        return ReRegister(api).withEkDerivedAes(oldDerivedKey, newEncryptionKey)
    }

    suspend fun reRegisterC2UserWithRecoveryKey(
        mainAccountId: String,
        oldRecoveryKey: String,
        newEncryptionKey: String,
    ): String {
        return ReRegisterC2User(api).withRecoveryKey(mainAccountId, oldRecoveryKey, newEncryptionKey)
    }

    suspend fun reRegisterC2UserWithDerivedKey(
        mainAccountId: String,
        oldDerivedKey: SecretKey,
        newEncryptionKey: String,
    ): String {
        return ReRegisterC2User(api).withEkDerivedAes(mainAccountId, oldDerivedKey, newEncryptionKey)
    }

    suspend fun reRegisterC2UserWithResetCode(
        mainAccountId: String,
        resetCode: String,
        newEncryptionKey: String,
    ): String {
        return ReRegisterC2User(api).withResetCode(mainAccountId, resetCode, newEncryptionKey)
    }

    /**
     * A null result from ReKey is passed through unchanged.
     */
    suspend fun reKey(encryptionKey: String): String? {
        return ReKey(api).with(encryptionKey)
    }

    suspend fun reKeyC2User(encryptionKey: String): String? {
        return ReKeyC2User(api).with(encryptionKey)
    }

    suspend fun verify(encryptionKey: String): OnlineVerificationResult {
        return Verify(api).with(encryptionKey)
    }

    /**
     * This overload and the next use a VerificationCache and return a Keychain instead of an
     * online result.
     */
    suspend fun verify(encryptionKey: String, cache: VerificationCache): Keychain {
        return Verify(api).with(encryptionKey, cache)
    }

    suspend fun verify(derivedKey: SecretKey, cache: VerificationCache): Keychain {
        return Verify(api).verify(derivedKey, cache)
    }

    suspend fun verifyResetCode(code: String) {
        // The code is split into an id, which selects the key set on the server, and a secret,
        // which decrypts it.
        val (id, secret) = code.idAesDecoded()
        val keySet = api.getResetCodesC2UserKeySetV1(id)
        // Only the first key set is used, and first() throws NoSuchElementException if the list is
        // empty.
        val encrypted = AesByteArray.from(keySet.c2UserKeySet.first().privateKey)
        val rawPrivateKey = Crypto.decryptAesGcm(secret, encrypted)
        // The imported key is discarded: success means no exception. A null decrypt result makes
        // !! throw NullPointerException.
        Crypto.importPrivateKey(rawPrivateKey!!)
    }

    suspend fun verifyRecoveryKey(recoveryKey: String) {
        // The pre-verify data supplies the salt, iteration count and cipher text, and the recovery
        // key is run through DecryptPbkdfData with them.
        val data = api.getRecoveryKeyPreVerifyV2()
        val pbkdfData = DecryptPbkdfData.from(
            key = recoveryKey,
            salt = data.salt,
            keyIterations = data.keyIteration,
            cipherText = data.cipherText,
        )
        val body = PostRecoveryKeyVerifyV2Body(verificationText = pbkdfData.verificationText)
        // Whatever postRecoveryKeyVerifyV2 returns is discarded, so callers learn of a failure
        // only through an exception.
        api.postRecoveryKeyVerifyV2(body)
    }

    suspend fun verifyActivationCode(activationCode: String) {
        VerifyActivationCode(api).with(activationCode)
    }

    /**
     * Overloaded: the recovery key can be fetched with the raw encryption key or with its derived
     * AES key.
     */
    suspend fun getRecoveryKey(encryptionKey: String): String {
        return GetRecoveryKey(api).withEncryptionKey(encryptionKey)
    }

    suspend fun getRecoveryKey(derivedKey: SecretKey): String {
        return GetRecoveryKey(api).withEkDerivedAes(derivedKey)
    }
}

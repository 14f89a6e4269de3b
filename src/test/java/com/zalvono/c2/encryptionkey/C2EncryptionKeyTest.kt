package com.zalvono.c2.encryptionkey

import com.zalvono.c2.auth.api.C2AuthDataSource
import com.zalvono.c2.auth.interceptor.AuthInterceptor
import com.zalvono.c2.auth.key.encodeRSAPublicKeyToPkcs1
import com.zalvono.c2.auth.model.Domain
import com.zalvono.c2.encryptionkey.api.EncryptionKeyApi
import com.zalvono.c2.password.data.session.build
import java.security.KeyPairGenerator
import java.security.Signature
import java.security.interfaces.RSAPublicKey
import java.util.Base64
import java.util.UUID
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StubServer

/**
 * Key creation, the recovery key and unlock through the library's own client, built as the session module builds it
 * (C2EncryptionKey over EncryptionKeyApi.build), against the stub encryption-key service.
 * Robolectric: the library relies on the platform's providers (AES/CBC/PKCS7Padding).
 */
@RunWith(RobolectricTestRunner::class)
class C2EncryptionKeyTest {

    /** Signs in a fresh account at the stub sign-in service and returns the signed client the app would use. */
    private fun signedInClient(): OkHttpClient = runBlocking {
        StubServer.shared
        val key = KeyPairGenerator.getInstance("RSA").apply { initialize(1024) }.genKeyPair()
        val sign = { data: String ->
            Signature.getInstance("SHA256withRSA").apply { initSign(key.private); update(data.toByteArray()) }.sign()
                .let { Base64.getEncoder().encodeToString(it) }
        }
        val auth = C2AuthDataSource.build(Domain.US_PRODUCTION, sign)
        val publicKey = Base64.getEncoder().encodeToString(encodeRSAPublicKeyToPkcs1(key.public as RSAPublicKey))
        val redirectTo = auth.getAuth("c2password://auth.callback/c2auth", "", "", "ek-${UUID.randomUUID()}@example.com", "", null, publicKey, "Android", "test").redirectTo
        val location = OkHttpClient.Builder().followRedirects(false).build().newCall(Request.Builder().url(redirectTo).build())
            .execute().use { it.header("Location")!! }
        val token = auth.getAuthToken(location.substringAfter("access_token="))
        OkHttpClient.Builder().addInterceptor(AuthInterceptor(token, sign)).build()
    }

    @Test
    fun registeredKeySetOpensWithTheRightKeyOnlyOnlineAndOffline() = runBlocking {
        val c2EncryptionKey = C2EncryptionKey(EncryptionKeyApi.build(signedInClient(), Domain.US_PRODUCTION))

        val recoveryKey = c2EncryptionKey.register("correct horse battery staple")
        assertTrue(c2EncryptionKey.getAccount().isRegistered)

        val result = c2EncryptionKey.verify("correct horse battery staple")
        assertEquals(1, result.keychain.keySets.size)
        // The pre-shared key registered beside the key set unwraps through it.
        assertNotNull(result.keychain.preSharedKey)
        // Offline unlock from the cache the online verification returned.
        assertEquals(result.keychain.latestAesId,
            c2EncryptionKey.verify("correct horse battery staple", result.cache).latestAesId)
        // The recovery key handed out at registration is the one the service keeps, and it verifies.
        assertEquals(recoveryKey, c2EncryptionKey.getRecoveryKey("correct horse battery staple"))
        c2EncryptionKey.verifyRecoveryKey(recoveryKey)

        assertTrue(runCatching { c2EncryptionKey.verify("wrong key") }.isFailure)
        assertTrue(runCatching { c2EncryptionKey.verify("wrong key", result.cache) }.isFailure)
        assertTrue(runCatching { c2EncryptionKey.verifyRecoveryKey("wrong recovery key") }.isFailure)
    }
}

/*
 * Runs AuthInterceptor inside a real OkHttp chain whose last interceptor captures the outgoing
 * request and answers 200 without any network, then checks that request as a server would. The
 * signed string is rebuilt from the names in X-C2-Sign-Headers, with the pseudo-headers taken from
 * the request line and the rest from headers, all joined by spaces. It is verified against
 * X-C2-Signature with the public key decoded from its PKCS#1 form, and a signer that throws must
 * end the call with AuthSigningException.
 */
package com.zalvono.c2.auth.interceptor

import com.zalvono.c2.auth.key.encodeRSAPublicKeyToPkcs1
import com.zalvono.c2.auth.model.AuthSigningException
import java.security.KeyFactory
import java.security.KeyPairGenerator
import java.security.MessageDigest
import java.security.Signature
import java.security.interfaces.RSAPublicKey
import java.security.spec.RSAPublicKeySpec
import java.util.Base64
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class AuthInterceptorTest {
    private val key = KeyPairGenerator.getInstance("RSA").apply { initialize(1024) }.genKeyPair()

    /**
     * Uses the same algorithm as the verification, SHA256withRSA, and returns standard Base64
     * because X-C2-Signature is read back with the standard decoder.
     */
    private fun sign(data: String): String = Signature.getInstance("SHA256withRSA")
        .apply { initSign(key.private); update(data.toByteArray()) }.sign().let { Base64.getEncoder().encodeToString(it) }

    /** Sends [request] through AuthInterceptor and returns the request as it would leave the app. */
    private fun sent(request: Request, onSign: (String) -> String): Request {
        var out: Request? = null
        // Interceptors run in the order added, so the capturing one sees the request after
        // AuthInterceptor has added its headers. It never calls proceed, so nothing leaves the
        // JVM.
        OkHttpClient.Builder().addInterceptor(AuthInterceptor("token-1", onSign)).addInterceptor { chain ->
            out = chain.request()
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body("".toResponseBody()).build()
        }.build().newCall(request).execute().close()
        // out is set by the capturing interceptor during execute, and close has already released
        // the empty response body.
        return out!!
    }

    @Test
    fun signatureVerifiesWithThePublicKeySentAtSignIn() {
        val body = """{"name":"x"}"""
        val request = sent(Request.Builder().url("https://password.us.cloud.example/api/v1/ciphers?page=2")
            .header("X-C2-Client-Id", "client-1").post(body.toRequestBody("application/json".toMediaType())).build(), ::sign)

        // The public key as C2AuthKeyDataSource hands it to sign-in (PKCS#1), read back as a server reads it.
        val rsa = org.bouncycastle.asn1.pkcs.RSAPublicKey.getInstance(encodeRSAPublicKeyToPkcs1(key.public as RSAPublicKey))
        val publicKey = KeyFactory.getInstance("RSA").generatePublic(RSAPublicKeySpec(rsa.modulus, rsa.publicExponent))

        // The names are space-separated, and the signed string is rebuilt in this same order
        // below.
        val names = request.header("X-C2-Sign-Headers")!!.split(' ')
        // Date, body digest, token and the caller's own headers are all under the signature.
        assertTrue(names.toString(), names.map { it.lowercase() }.containsAll(listOf("(method)", "(host)", "(path)",
            "x-c2-date", "x-c2-digest", "x-c2-authorization", "x-c2-client-id")))
        // The digest header is the lowercase hex SHA-256 of the raw body bytes, two digits per
        // byte.
        assertEquals(MessageDigest.getInstance("SHA-256").digest(body.toByteArray()).joinToString("") { "%02x".format(it) },
            request.header("X-C2-Digest"))
        assertEquals("token-1", request.header("X-C2-Authorization"))

        // Rebuilds the signed string with the given path in place of the request's. One call can
        // then show that the real path verifies and another that a changed path does not.
        fun verifies(path: String) = Signature.getInstance("SHA256withRSA").run {
            initVerify(publicKey)
            update(names.joinToString(" ") {
                when (it) {
                    "(method)" -> request.method
                    "(host)" -> request.url.host
                    "(path)" -> path
                    else -> request.header(it)!!
                }
            }.toByteArray())
            verify(Base64.getDecoder().decode(request.header("X-C2-Signature")))
        }
        assertTrue(verifies("/api/v1/ciphers?page=2"))
        // The query is part of what is signed.
        assertFalse(verifies("/api/v1/ciphers"))

        // A key that cannot sign surfaces as AuthSigningException, an IOException the callers handle.
        assertThrows(AuthSigningException::class.java) {
            // The signer throws IllegalStateException, and the interceptor must turn it into
            // AuthSigningException, which reaches the caller of execute.
            sent(Request.Builder().url("https://password.us.cloud.example/").build()) { error("key not found") }
        }
    }
}

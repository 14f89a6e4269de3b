/*
 * Walks a full sign-in and vault round trip against the stub server over real HTTPS. The test
 * creates an RSA key pair, sends its public key to C2AuthDataSource.getAuth, and reads the sign-in
 * page's redirect to get an access token. It then trades that token through getAuthToken for a
 * session token. That session token and the same key drive an OkHttpClient whose AuthInterceptor
 * signs each request. The test checks billing, stores a cipher, lists it back, and confirms that a
 * different key is refused.
 */
package stubs

import com.zalvono.c2.auth.api.C2AuthDataSource
import com.zalvono.c2.auth.interceptor.AuthInterceptor
import com.zalvono.c2.auth.model.Domain
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.Signature
import java.util.Base64
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import stubs.server.StubServer

/**
 * Sign-in through the app's own C2AuthDataSource, then signed vault calls (the app's AuthInterceptor) over HTTPS
 * to password.us.cloud.example, reached through -Djdk.net.hosts.file=stubs/server/hosts.
 */
class StubServerRoundTripTest {
    companion object {
        @BeforeClass @JvmStatic fun start() {
            // Without the hosts file the stub host name cannot resolve, so check stops the class
            // early with an IllegalStateException. Reading StubServer.shared then makes the server
            // exist before any test runs.
            check(System.getProperty("jdk.net.hosts.file") != null) { "run with -Djdk.net.hosts.file=stubs/server/hosts" }
            StubServer.shared
        }
    }

    /**
     * Builds a new 1024-bit RSA pair on each call, so a second call gives a key the sign-in never
     * saw.
     */
    private fun newKey(): KeyPair = KeyPairGenerator.getInstance("RSA").apply { initialize(1024) }.genKeyPair()

    /**
     * Signs the string's UTF-8 bytes with SHA256withRSA and returns the signature as standard
     * Base64.
     */
    private fun KeyPair.sign(data: String): String = Signature.getInstance("SHA256withRSA")
        .apply { initSign(private); update(data.toByteArray()) }.sign().let { Base64.getEncoder().encodeToString(it) }

    /**
     * public.encoded is an X.509 SubjectPublicKeyInfo, and parsePublicKey().encoded keeps only the
     * inner PKCS#1 RSAPublicKey DER before Base64 encoding.
     */
    private fun KeyPair.pkcs1(): String =
        Base64.getEncoder().encodeToString(SubjectPublicKeyInfo.getInstance(public.encoded).parsePublicKey().encoded)

    /**
     * Every request from this client passes through AuthInterceptor, which gets the token and a
     * signer bound to the given key.
     */
    private fun client(token: String, key: KeyPair) = OkHttpClient.Builder().addInterceptor(AuthInterceptor(token) { key.sign(it) }).build()

    /**
     * use closes the response after the status code and whole body text are read.
     */
    private fun OkHttpClient.call(request: Request): Pair<Int, String> = newCall(request).execute().use { it.code to it.body!!.string() }

    @Test
    fun signInThenStoreAndReadBackAnItem() = runBlocking {
        val key = newKey()
        val auth = C2AuthDataSource.build(Domain.US_PRODUCTION) { key.sign(it) }
        val redirectTo = auth.getAuth("c2password://auth.callback/c2auth", "", "", "alice@example.com", "", null, key.pkcs1(), "Android", "test").redirectTo
        // The sign-in page (the browser's part) redirects to the app's callback with the access token.
        val location = OkHttpClient.Builder().followRedirects(false).build().newCall(Request.Builder().url(redirectTo).build())
            .execute().use { it.header("Location")!! }
        assertTrue(location, location.startsWith("c2password://auth.callback/c2auth?access_token="))
        // The token is everything after "access_token=" in the callback, which getAuthToken
        // exchanges for the session token.
        val token = auth.getAuthToken(location.substringAfter("access_token="))

        val vault = client(token, key)
        val base = "https://password.us.cloud.example"
        val json = "application/json".toMediaType()
        // Billing answers unpaid: a paid price is refused, the free plan is granted.
        assertEquals(402, vault.call(Request.Builder().url("$base/api/v1/subscriptions").post("""{"price":"NA_PASSWORD_PLUS_YEAR_USD"}""".toRequestBody(json)).build()).first)
        assertEquals(200, vault.call(Request.Builder().url("$base/api/v1/subscriptions").post("""{"price":"NA_PASSWORD_FREE"}""".toRequestBody(json)).build()).first)

        val cipher = """{"data":"sealed","encryption_key_id":"k1","key":"ck","tag_ids":[],"type":"login"}"""
        val body = MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("cipher", cipher)
            .addFormDataPart("file-meta", """{"files":[]}""").build()
        val (created, createdBody) = vault.call(Request.Builder().url("$base/api/v2/ciphers").post(body).build())
        assertEquals(200, created)
        // Slices the id out of the JSON text, so {"id":"abc",...} gives abc.
        val id = createdBody.substringAfter("\"id\":\"").substringBefore('"')
        val (listed, list) = vault.call(Request.Builder().url("$base/api/v1/ciphers").build())
        assertEquals(200, listed)
        assertTrue(list, list.contains("\"id\":\"$id\"") && list.contains("\"data\":\"sealed\""))

        // The same token signed with a key that sign-in never saw is refused as the app expects.
        val (status, refusal) = client(token, newKey()).call(Request.Builder().url("$base/api/v1/ciphers").build())
        // The signature no longer matches the key bound to the token, so the expected status is
        // 403.
        assertEquals(403, status)
        assertTrue(refusal.contains("invalid Signature match"))
    }
}

/*
 * Runs PasswordApi, built by buildDefaultRetrofit over a plain OkHttpClient, against a JDK
 * HttpServer on a loopback port. It checks both the decoded responses and the exact requests sent.
 * The server records each request as method, URI and body in seen. It answers the accounts path
 * with a canned account JSON and the flags path with 204. Any other path gets 500, which must
 * surface to the caller as an HttpException carrying that code.
 */
package com.zalvono.c2.password.core.network

import com.sun.net.httpserver.HttpServer
import com.zalvono.c2.password.core.model.ModelJsonTest
import com.zalvono.c2.password.core.network.password.PasswordApi
import com.zalvono.c2.password.core.network.password.PatchAccountsFlagsV1Body
import java.net.InetAddress
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import retrofit2.HttpException

/**
 * PasswordApi as the app builds it (buildDefaultRetrofit) against a local HTTP server: the Retrofit proxy must answer,
 * never the placeholder bodies of IPasswordApi (they throw NotImplementedError).
 */
class PasswordApiHttpTest {
    private val seen = mutableListOf<String>()
    /**
     * Port 0 lets the OS pick a free port, and the test reads it back from server.address when it
     * builds the base URL.
     */
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/") { exchange ->
            val body = exchange.requestBody.readBytes().decodeToString()
            // The handler runs on a server thread, so appends are synchronized. trim drops the
            // trailing space left when the body is empty, as for the GET requests.
            synchronized(seen) { seen += "${exchange.requestMethod} ${exchange.requestURI} $body".trim() }
            val (status, answer) = when (exchange.requestURI.path) {
                "/api/v1/accounts" -> 200 to ModelJsonTest.ACCOUNT
                "/api/v1/accounts/flags" -> 204 to ""
                else -> 500 to """{"error":"boom"}"""
            }
            val bytes = answer.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            // A length of -1 tells HttpServer that no body follows, which is the case for the
            // empty 204 answer. Otherwise the exact byte count is announced before writing.
            exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        start()
    }

    @After fun stop() = server.stop(0)

    @Test
    fun callsGoOverHttpAndFailuresThrow() = runBlocking {
        val api = PasswordApi(buildDefaultRetrofit(OkHttpClient(), "http://localhost:${server.address.port}/"))

        val account = api.getAccountsV1()
        assertEquals("alice@example.com", account.email)
        assertEquals("v1", account.tenant.collectAdditionalLogOptions.vaultIds.single())
        api.patchAccountsFlagsV1(PatchAccountsFlagsV1Body(omitTutorialPage = true))
        // The inner runBlocking is needed because assertThrows takes a plain lambda while the API
        // call suspends.
        val failure = assertThrows(HttpException::class.java) { runBlocking { api.getCiphersV1(5) } }
        assertEquals(500, failure.code())

        assertEquals(listOf(
            "GET /api/v1/accounts",
            """PATCH /api/v1/accounts/flags {"omit_tutorial_page":true}""",
            "GET /api/v1/ciphers?last_modified_at=5",
        ), seen)
    }
}

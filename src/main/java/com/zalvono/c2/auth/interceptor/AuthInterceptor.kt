/*
 * Signs each outgoing request by rebuilding its headers. It copies the existing headers and adds a
 * send time, a SHA-256 hex digest of the body and an optional token. It then lists method, host,
 * path-with-query and every header name in X-C2-Sign-Headers, and passes the matching values,
 * joined by spaces, to onSign, whose result becomes X-C2-Signature. Any failure while doing this
 * becomes AuthSigningException.
 */
package com.zalvono.c2.auth.interceptor

import com.zalvono.c2.auth.model.AuthSigningException
import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer

internal class AuthInterceptor(
    private val token: String? = null,
    private val onSign: (String) -> String
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val authHeaders = try {
            buildHeadersWithMap {
                // Only the first value of each header name is kept, so a repeated header is
                // reduced to one entry.
                it.putAll(request.headers.toMultimap().mapValues { value -> value.value.first() })
                it["X-C2-Date"] = System.currentTimeMillis().toString()
                // A request without a body leaves the buffer empty, so the digest is the hash of
                // zero bytes.
                val body = Buffer().apply { request.body?.writeTo(this) }
                it["X-C2-Digest"] = body.sha256().hex()
                if (token != null) {
                    it["X-C2-Authorization"] = token
                }

                val signHeaders = mutableListOf<Pair<String, String>>().apply {
                    add(Pair("(method)", request.method))
                    add(Pair("(host)", request.url.host))
                    add(Pair("(path)", request.url.pathWithQuery))
                    // Names and values come from the same list, so the two joined strings stay
                    // aligned position by position; the map keeps insertion order, so copied
                    // headers come before date, digest and token.
                    it.forEach { (key, value) -> add(Pair(key, value)) }
                }
                it["X-C2-Sign-Headers"] = signHeaders.joinToString(" ") { (key) -> key }
                val payload = signHeaders.joinToString(" ") { (_, value) -> value }
                it["X-C2-Signature"] = onSign(payload)
            }
        } catch (exception: Exception) {
            // The original exception is not attached, so its cause is lost.
            throw AuthSigningException()
        }

        val signedRequest = request.newBuilder()
            .headers(authHeaders)
            .build()
        return chain.proceed(signedRequest)
    }

    companion object {
        private val HttpUrl.pathWithQuery: String
            get() = encodedPath + (encodedQuery?.let { "?$it" } ?: "")

        private fun buildHeadersWithMap(builder: (MutableMap<String, String>) -> Unit): Headers {
            val map = mutableMapOf<String, String>()
            builder(map)
            return Headers.Builder().apply {
                map.forEach { (name, value) -> add(name, value) }
            }.build()
        }
    }
}

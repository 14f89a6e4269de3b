package com.zalvono.c2.auth.api

import com.zalvono.c2.auth.interceptor.AuthInterceptor
import com.zalvono.c2.auth.model.Domain
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import unnamed.LoginResponse

private const val HTTP_CLIENT_TIMEOUT = 30L

/**
 * C2 login data source.
 */
class C2AuthDataSource(retrofit: Retrofit) : AuthDataSource {

    /**
     * This is the proxy that makes the HTTP calls; the overrides below must delegate to it,
     * because this class implements the same interface it creates.
     */
    private val delegate = retrofit.create(AuthDataSource::class.java)

    suspend fun getCookies(token: String): Response<Unit> {
        val cookiesResponse = getCookiesResponse(token)
        return ensureSuccessful(cookiesResponse)
    }

    suspend fun getAuthToken(token: String): String {
        val authTokenResponse = getAuthTokenResponse(token)
        // A 2xx response without the authorization header is still treated as a failure, so
        // callers get a token or an exception, never null.
        return ensureSuccessful(authTokenResponse).headers()[C2Headers.AUTHORIZATION]
            ?: throw IllegalStateException("Token API is successful but no token exists")
    }

    suspend fun postLogout(): Response<Unit> {
        val logoutResponse = postLogoutResponse()
        return ensureSuccessful(logoutResponse)
    }

    override suspend fun getAuth(
        redirectUrl: String,
        action: String?,
        scope: String?,
        loginHint: String?,
        serviceKey: String?,
        state: String?,
        publicKey: String,
        hostName: String,
        deviceName: String
    ): LoginResponse = delegate.getAuth(
        redirectUrl, action, scope, loginHint, serviceKey, state, publicKey, hostName, deviceName
    )

    override suspend fun getAuthTokenResponse(token: String): Response<Unit> =
        delegate.getAuthTokenResponse(token)

    override suspend fun getCookiesResponse(token: String): Response<Unit> =
        delegate.getCookiesResponse(token)

    override suspend fun postLogoutResponse(): Response<Unit> =
        delegate.postLogoutResponse()

    /**
     * Success means a 200–299 status. For example, a 401 is thrown as an HttpException that
     * carries the response for the caller to inspect.
     */
    private fun ensureSuccessful(response: Response<Unit>) = if (response.isSuccessful) {
        response
    } else {
        throw HttpException(response)
    }

    companion object {
        /**
         * This client is new, so it keeps OkHttp's default timeouts rather than the 30-second ones
         * applied by the other builder.
         */
        fun build(domain: Domain, onSign: (String) -> String): C2AuthDataSource {
            val retrofit =
                Retrofit.Builder()
                    .baseUrl("https://auth.$domain/")
                    .client(
                        OkHttpClient.Builder()
                            .addInterceptor(AuthInterceptor(onSign = onSign))
                            .build()
                    )
                    .addConverterFactory(MoshiConverterFactory.create())
                    .build()
            return C2AuthDataSource(retrofit)
        }

        /**
         * newBuilder shares the given client's interceptors and connection pool while overriding
         * only the timeouts, so the passed client itself is left unchanged.
         */
        fun build(client: OkHttpClient, domain: Domain): C2AuthDataSource {
            val retrofit =
                Retrofit.Builder()
                    .baseUrl("https://auth.$domain/")
                    .client(
                        client.newBuilder()
                            .connectTimeout(HTTP_CLIENT_TIMEOUT, TimeUnit.SECONDS)
                            .readTimeout(HTTP_CLIENT_TIMEOUT, TimeUnit.SECONDS)
                            .writeTimeout(HTTP_CLIENT_TIMEOUT, TimeUnit.SECONDS)
                            .build()
                    )
                    .addConverterFactory(MoshiConverterFactory.create())
                    .build()
            return C2AuthDataSource(retrofit)
        }
    }
}

/*
 * Declares the Retrofit endpoints of the auth service: a login GET built from query values and
 * device headers, token and cookie GETs authenticated by a token header, and a logout POST. Each
 * returns either the parsed login body or a bare response.
 */
package com.zalvono.c2.auth.api

import android.os.Build
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import unnamed.LoginResponse

interface AuthDataSource {

    /**
     * The fixed query string always asks for redirect-query token delivery and a login prompt;
     * Retrofit leaves null optional parameters out of the URL.
     */
    @GET("/api/v2/auth?access_token_method=redirect-query&prompt=login")
    suspend fun getAuth(
        @Query("redirect_url") redirectUrl: String,
        @Query("action") action: String?,
        @Query("scope") scope: String?,
        @Query("login_hint") loginHint: String?,
        @Query("service_key") serviceKey: String?,
        @Query("state") state: String?,
        @Header(C2Headers.PUBLIC_KEY) publicKey: String,
        @Header(C2Headers.HOST_NAME) hostName: String = "Android ${Build.VERSION.RELEASE}",
        @Header(C2Headers.DEVICE_NAME) deviceName: String = Build.MODEL
    ): LoginResponse

    @GET("/api/v1/tokens")
    suspend fun getAuthTokenResponse(
        @Header("X-C2-Token") token: String
    ): Response<Unit>

    @GET("/api/v1/cookies")
    suspend fun getCookiesResponse(
        @Header("X-C2-Token") token: String
    ): Response<Unit>

    @POST("/api/v1/logout")
    suspend fun postLogoutResponse(): Response<Unit>
}

/*
 * Declares the Retrofit calls to the server's register.php form endpoint for pairing, reading
 * status, updating, unpairing with a register token and unpairing without one. Each call is a
 * suspend function that sends its arguments as form-encoded fields and returns the parsed response
 * type. The caller supplies the action and event_category strings, so the same path can serve
 * every request.
 */
package com.zalvono.c2.password.core.network.sns

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ISnsDataSource {
    /**
     * Pair and update below send the same twelve fields, and the Long values api_version and
     * oauth_id go out as their decimal text.
     */
    @FormUrlEncoded
    @POST("register.php")
    suspend fun postMobilePair(
        @Field("action") action: String,
        @Field("event_category") eventCategory: String,
        @Field("name") name: String,
        @Field("model") model: String,
        @Field("app_version") appVersion: String,
        @Field("android_version") androidVersion: String,
        @Field("uuid") uuid: String,
        @Field("registration_id") registrationId: String,
        @Field("register_token") registerToken: String,
        @Field("sdk") sdk: String,
        @Field("api_version") apiVersion: Long,
        @Field("oauth_id") oauthId: Long,
    ): PostMobilePairResponse

    /**
     * Sends only action, uuid and register_token, and the reply adds a categories list and a name
     * to the shared status fields.
     */
    @FormUrlEncoded
    @POST("register.php")
    suspend fun postMobileStat(
        @Field("action") action: String,
        @Field("uuid") uuid: String,
        @Field("register_token") registerToken: String,
    ): PostMobileStatResponse

    @FormUrlEncoded
    @POST("register.php")
    suspend fun postMobileUpdate(
        @Field("action") action: String,
        @Field("event_category") eventCategory: String,
        @Field("name") name: String,
        @Field("model") model: String,
        @Field("app_version") appVersion: String,
        @Field("android_version") androidVersion: String,
        @Field("uuid") uuid: String,
        @Field("registration_id") registrationId: String,
        @Field("register_token") registerToken: String,
        @Field("sdk") sdk: String,
        @Field("api_version") apiVersion: Long,
        @Field("oauth_id") oauthId: Long,
    ): PostMobileUpdateResponse

    /**
     * Sends uuid together with register_token.
     */
    @FormUrlEncoded
    @POST("register.php")
    suspend fun postMobileUnpair(
        @Field("action") action: String,
        @Field("event_category") eventCategory: String,
        @Field("uuid") uuid: String,
        @Field("register_token") registerToken: String,
    ): PostMobileUnpairResponse

    /**
     * Works like postMobileUnpair but sends no register_token, and it reuses
     * PostMobileUnpairResponse for the reply.
     */
    @FormUrlEncoded
    @POST("register.php")
    suspend fun postMobileUnpairAll(
        @Field("action") action: String,
        @Field("event_category") eventCategory: String,
        @Field("uuid") uuid: String,
    ): PostMobileUnpairResponse
}

/*
 * Sends pairing calls as form posts to register.php, each told apart by its action field. The
 * helpers pair, unpair, unpairAll, update and stat fill in fixed fields: device model, Android
 * release, buildIdentifier, sdk "GCM", APK_VERSION and EVENT_CATEGORY, except that stat sends only
 * action, uuid and register_token. They pass these to the postMobile* overrides, which forward
 * unchanged to a Retrofit-built implementation of ISnsDataSource. Only pair and unpairAll check
 * the reply with ensureSuccessful.
 */
package com.zalvono.c2.password.core.network.sns

import android.os.Build
import retrofit2.Retrofit
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

class SnsDataSource(
    retrofit: Retrofit,
    private val buildIdentifier: String
) : ISnsDataSource {

    /**
     * Retrofit builds this from the ISnsDataSource interface's annotations, and every request
     * actually goes out through it.
     */
    private val delegate: ISnsDataSource = retrofit.create(ISnsDataSource::class.java)

    /**
     * Build.MODEL goes into both name and model, and a reply whose success is not true throws
     * SnsOperationException instead of being returned.
     */
    suspend fun pair(
        uuid: String,
        registrationId: String,
        registerToken: String,
        oauthId: Long
    ) = postMobilePair(
        action = "android_pair",
        eventCategory = EVENT_CATEGORY,
        name = Build.MODEL,
        model = Build.MODEL,
        appVersion = buildIdentifier,
        androidVersion = Build.VERSION.RELEASE,
        uuid = uuid,
        registrationId = registrationId,
        registerToken = registerToken,
        sdk = "GCM",
        apiVersion = APK_VERSION,
        oauthId = oauthId
    ).ensureSuccessful()

    /**
     * Unlike unpairAll, this returns the reply without checking success, so any failure has to be
     * read from the reply by the caller.
     */
    suspend fun unpair(
        uuid: String,
        registerToken: String
    ) = postMobileUnpair(
        action = "android_unpair",
        eventCategory = EVENT_CATEGORY,
        uuid = uuid,
        registerToken = registerToken
    )

    suspend fun unpairAll(
        uuid: String
    ) = postMobileUnpairAll(
        action = "android_unpair_all",
        eventCategory = EVENT_CATEGORY,
        uuid = uuid
    ).ensureSuccessful()

    /**
     * Sends the same fields as pair under action android_update, but returns the reply unchecked.
     */
    suspend fun update(
        uuid: String,
        registrationId: String,
        registerToken: String,
        oauthId: Long
    ) = postMobileUpdate(
        action = "android_update",
        eventCategory = EVENT_CATEGORY,
        name = Build.MODEL,
        model = Build.MODEL,
        appVersion = buildIdentifier,
        androidVersion = Build.VERSION.RELEASE,
        uuid = uuid,
        registrationId = registrationId,
        registerToken = registerToken,
        sdk = "GCM",
        apiVersion = APK_VERSION,
        oauthId = oauthId
    )

    /**
     * The only call that sends no event_category, and its reply is returned unchecked.
     */
    suspend fun stat(
        uuid: String,
        registerToken: String
    ) = postMobileStat(
        action = "android_pair_info",
        uuid = uuid,
        registerToken = registerToken,
    )

    /**
     * Each override passes its arguments to delegate positionally, so their order must keep
     * matching the parameter order of ISnsDataSource.
     */
    @FormUrlEncoded
    @POST("register.php")
    override suspend fun postMobilePair(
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
        @Field("oauth_id") oauthId: Long
    ) = delegate.postMobilePair(
        action,
        eventCategory,
        name,
        model,
        appVersion,
        androidVersion,
        uuid,
        registrationId,
        registerToken,
        sdk,
        apiVersion,
        oauthId,
    )

    @FormUrlEncoded
    @POST("register.php")
    override suspend fun postMobileStat(
        @Field("action") action: String,
        @Field("uuid") uuid: String,
        @Field("register_token") registerToken: String
    ) = delegate.postMobileStat(
        action,
        uuid,
        registerToken
    )

    @FormUrlEncoded
    @POST("register.php")
    override suspend fun postMobileUnpair(
        @Field("action") action: String,
        @Field("event_category") eventCategory: String,
        @Field("uuid") uuid: String,
        @Field("register_token") registerToken: String
    ) = delegate.postMobileUnpair(
        action,
        eventCategory,
        uuid,
        registerToken
    )

    @FormUrlEncoded
    @POST("register.php")
    override suspend fun postMobileUnpairAll(
        @Field("action") action: String,
        @Field("event_category") eventCategory: String,
        @Field("uuid") uuid: String
    ) = delegate.postMobileUnpairAll(
        action,
        eventCategory,
        uuid
    )

    @FormUrlEncoded
    @POST("register.php")
    override suspend fun postMobileUpdate(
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
        @Field("oauth_id") oauthId: Long
    ) = delegate.postMobileUpdate(
        action,
        eventCategory,
        name,
        model,
        appVersion,
        androidVersion,
        uuid,
        registrationId,
        registerToken,
        sdk,
        apiVersion,
        oauthId
    )

    companion object {
        // Sent as api_version on pair and update.
        const val APK_VERSION = 2L
        // Sent as event_category on every call except stat.
        const val EVENT_CATEGORY = "C2Password"
    }

}

/**
 * Treats both false and null success as failure: any value other than true throws
 * SnsOperationException carrying the response, otherwise the same response is returned. For
 * example, a reply of {"success":null} parses with success null and throws here.
 */
private inline fun <T: SnsResponseCommon> T.ensureSuccessful(): T = apply {
    if (success != true) {
        throw SnsOperationException(this)
    }
}

package com.zalvono.c2.encryptionkey.api

import retrofit2.Retrofit

/**
 * Every IEncryptionKeyApi member is forwarded to one Retrofit-generated implementation, created
 * once when this class is constructed. The wrappers below call those *Response methods.
 */
class EncryptionKeyApi(retrofit: Retrofit) :
    IEncryptionKeyApi by retrofit.create(IEncryptionKeyApi::class.java) {

    companion object

    /**
     * Each wrapper passes its arguments, including nulls, unchanged to the matching *Response call
     * and routes the result through ensureSuccessful, so callers never see the raw response.
     */
    suspend fun getSpec() {
        // Any value ensureSuccessful returns is dropped here.
        getSpecResponse().ensureSuccessful()
    }

    suspend fun getAccountV1(): AccountGetResponse {
        return getAccountV1Response().ensureSuccessful()
    }

    suspend fun deleteAccountByIdv1(body: DeleteAccountByIdv1Body?) {
        deleteAccountByIdv1Response(body).ensureSuccessful()
    }

    suspend fun getAuthenticationMethodV1(xC2KeyRpOrigin: String?): GetAuthenticationMethodV1Response {
        return getAuthenticationMethodV1Response(xC2KeyRpOrigin).ensureSuccessful()
    }

    suspend fun putAuthenticationMethodV1(body: PutAuthenticationMethodV1Body?) {
        putAuthenticationMethodV1Response(body).ensureSuccessful()
    }

    suspend fun getC2UserPreSharedKeysV1(): C2UserPreSharedKeyStatusResponse {
        return getC2UserPreSharedKeysV1Response().ensureSuccessful()
    }

    suspend fun postC2UserPreSharedKeysV1(
        body: PostC2UserPreSharedKeysV1Body?,
        xC2KeyRegion: String?
    ) {
        postC2UserPreSharedKeysV1Response(body, xC2KeyRegion).ensureSuccessful()
    }

    suspend fun postC2UserReKeyV1(body: PostC2UserReKeyV1Body?): AccountCreatedResponse {
        return postC2UserReKeyV1Response(body).ensureSuccessful()
    }

    suspend fun postC2UserReRegisterV1(body: PostC2UserReRegisterBody?): AccountCreatedResponse {
        return postC2UserReRegisterV1Response(body).ensureSuccessful()
    }

    suspend fun postC2UserRegisterV1(body: PostC2UserRegisterV1Body?): AccountCreatedResponse {
        return postC2UserRegisterV1Response(body).ensureSuccessful()
    }

    suspend fun deleteC2UserByIdv1(accountId: String?) {
        deleteC2UserByIdv1Response(accountId).ensureSuccessful()
    }

    suspend fun postGetRecoveryKeyV1(body: PostGetRecoveryKeyV1Body?): GetRecoveryKeyResponse {
        return postGetRecoveryKeyV1Response(body).ensureSuccessful()
    }

    suspend fun postPreVerifyByKeySetV1(): PreVerifyByKeySetV1Response {
        return postPreVerifyByKeySetV1Response().ensureSuccessful()
    }
}

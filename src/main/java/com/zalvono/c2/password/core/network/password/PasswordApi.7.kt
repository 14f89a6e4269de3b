package com.zalvono.c2.password.core.network.password

// Suspend wrappers that call the password service's response endpoints and pass each result
// through ensureSuccessful.
class PasswordApi : IPasswordApi {

    /**
     * sharingCode is forwarded unchanged, so an empty or malformed code is not rejected here.
     */
    suspend fun postCipherSharingOtpv1(sharingCode: String, body: PostCipherSharingOtpv1Body): OtpResponse {
        return postCipherSharingOtpv1Response(sharingCode, body).ensureSuccessful()
    }

    suspend fun getCipherSharingStatusV1(sharingCode: String): NeedOtpResponse {
        return getCipherSharingStatusV1Response(sharingCode).ensureSuccessful()
    }

    /**
     * xSynoHmac and xSynoUid go to getServiceV1Response exactly as given; this wrapper does not
     * validate them.
     */
    suspend fun getServiceV1(xSynoHmac: String, xSynoUid: String): AccountGetServiceResponse {
        return getServiceV1Response(xSynoHmac, xSynoUid).ensureSuccessful()
    }

    suspend fun getMobileSessionV1(): GetMobileSessionResponse {
        return getMobileSessionV1Response().ensureSuccessful()
    }

    suspend fun getSnsTokenV1(): SnsTokenResponse {
        return getSnsTokenV1Response().ensureSuccessful()
    }

    suspend fun getSubscriptionsV1(): SubscriptionListResponse {
        return getSubscriptionsV1Response().ensureSuccessful()
    }

    suspend fun postSubscriptionsV1(body: PostSubscriptionsV1Body): SubscriptionCreatedResponse {
        return postSubscriptionsV1Response(body).ensureSuccessful()
    }

    /**
     * The result is discarded, so callers get only ensureSuccessful's check on the response, with
     * no body returned.
     */
    suspend fun putSubscriptionsV1(id: String, body: PutSubscriptionsV1Body) {
        putSubscriptionsV1Response(id, body).ensureSuccessful()
    }

    /**
     * As with the put, only ensureSuccessful's handling of the response matters here; nothing is
     * returned.
     */
    suspend fun deleteSubscriptionsV1(id: String) {
        deleteSubscriptionsV1Response(id).ensureSuccessful()
    }

    suspend fun putC2UsersV1(body: PutC2UsersV1Body) {
        putC2UsersV1Response(body).ensureSuccessful()
    }

    suspend fun postC2UsersSearchV1(body: PostC2UsersSearchV1Body): C2UserSearchResponse {
        return postC2UsersSearchV1Response(body).ensureSuccessful()
    }

    suspend fun postTenantCipherHistoriesSearchV1(
        body: PostTenantCipherHistoriesSearchV1Body,
    ): TenantVaultCipherHistoriesResponse {
        return postTenantCipherHistoriesSearchV1Response(body).ensureSuccessful()
    }

    suspend fun getTenantBlockedEmailsV1(): BlockedEmailsResponse {
        return getTenantBlockedEmailsV1Response().ensureSuccessful()
    }
}

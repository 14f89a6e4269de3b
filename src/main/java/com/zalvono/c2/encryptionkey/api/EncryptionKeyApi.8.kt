package com.zalvono.c2.encryptionkey.api

/**
 * Each method is a thin wrapper over the matching *Response call. It passes its arguments through
 * unchanged and in the same order, and returns only what ensureSuccessful() yields, never the raw
 * response.
 */
class EncryptionKeyApi : IEncryptionKeyApi {

    /**
     * This API is used to pre register recovery key.
     */
    suspend fun postRecoveryKeyPreReRegisterV2(body: PostRecoveryKeyPreReRegisterV2Body): RecoveryPreReRegisterV2ResponseBody {
        return postRecoveryKeyPreReRegisterV2Response(body).ensureSuccessful()
    }

    /**
     * This API is used to pre verify recovery key.
     */
    suspend fun getRecoveryKeyPreVerifyV2(): PreVerifyV2Response {
        return getRecoveryKeyPreVerifyV2Response().ensureSuccessful()
    }

    /**
     * This API is used to verify recovery key.
     */
    suspend fun postRecoveryKeyVerifyV2(body: PostRecoveryKeyVerifyV2Body) {
        // The value from ensureSuccessful() is discarded. Callers only learn that the call
        // completed, with no body.
        postRecoveryKeyVerifyV2Response(body).ensureSuccessful()
    }

    /**
     * This API is used to retrieve key setId list.
     */
    suspend fun getKeySetIdListV1(
        accountId: String,
        xSynoUid: String?,
        xC2KeyRegion: String?,
        xSynoHmac: String?,
        xSynoService: String?,
    ): GetKeySetIdListResponse {
        // The nullable header values are forwarded as given. Null is not replaced with a default
        // here.
        return getKeySetIdListV1Response(
            accountId,
            xSynoUid,
            xC2KeyRegion,
            xSynoHmac,
            xSynoService,
        ).ensureSuccessful()
    }

    /**
     * This API is used to register C2 user.
     */
    suspend fun postC2UserListV1(
        body: PostC2UserListV1Body,
        xSynoUid: String?,
    ): PostC2UserListV1Response {
        return postC2UserListV1Response(body, xSynoUid).ensureSuccessful()
    }

    /**
     * This API is used to update C2 user.
     */
    suspend fun putC2UserIdv1(
        body: PutC2UserIdv1Body,
        xSynoUid: String?,
        xSynoHmac: String?,
        xSynoService: String?,
    ) {
        putC2UserIdv1Response(body, xSynoUid, xSynoHmac, xSynoService).ensureSuccessful()
    }

    /**
     * This API is to delete C2 user.
     */
    suspend fun internalDeleteC2UserByIdv1(
        accountId: String,
        xSynoUid: String?,
        xC2KeyRegion: String?,
        xSynoHmac: String?,
        xSynoService: String?,
    ) {
        // Same argument order as the key setId and public key lookups: accountId, then uid,
        // region, hmac and service.
        internalDeleteC2UserByIdv1Response(
            accountId,
            xSynoUid,
            xC2KeyRegion,
            xSynoHmac,
            xSynoService,
        ).ensureSuccessful()
    }

    /**
     * This API is used to get public key of the account.
     */
    suspend fun internalGetPublicKeyByIdv1(
        accountId: String,
        xSynoUid: String?,
        xC2KeyRegion: String?,
        xSynoHmac: String?,
        xSynoService: String?,
    ): PublicKeyGetResponse {
        return internalGetPublicKeyByIdv1Response(
            accountId,
            xSynoUid,
            xC2KeyRegion,
            xSynoHmac,
            xSynoService,
        ).ensureSuccessful()
    }

    /**
     * This API is used to get the shared key status of the guest.
     */
    suspend fun getInternalGuestSharedKeyStatusV1(xSynoUid: String?): List<SharedKeySetStatusResp> {
        return getInternalGuestSharedKeyStatusV1Response(xSynoUid).ensureSuccessful()
    }

    /**
     * This API is used to get the shared key status of the guest for a partner.
     */
    suspend fun getInternalGuestSharedKeyStatusByPartnerV1(
        guestAccountId: String,
        partnerAccountId: String,
    ): GuestSharedKeyStatusByPartnerResponse {
        return getInternalGuestSharedKeyStatusByPartnerV1Response(
            guestAccountId,
            partnerAccountId,
        ).ensureSuccessful()
    }

    /**
     * This API is used to delete the key set shared between partner and guest.
     */
    suspend fun deleteInternalSharedKeySetV1(
        partnerAccountId: String,
        guestAccountId: String,
    ) {
        // Partner id comes first here, but the by-partner status call above takes the guest id
        // first. Keep each call's order as written, since both ids are plain Strings and a swap
        // still compiles.
        deleteInternalSharedKeySetV1Response(
            partnerAccountId,
            guestAccountId,
        ).ensureSuccessful()
    }

    /**
     * This API is used to get the credential list to exclude.
     */
    suspend fun internalPostGetExcludeCredentialListV1(
        body: InternalPostGetExcludeCredentialListV1Body,
        xSynoUid: String?,
    ): InternalPostGetExcludeCredentialListV1Response {
        return internalPostGetExcludeCredentialListV1Response(
            body,
            xSynoUid,
        ).ensureSuccessful()
    }
}

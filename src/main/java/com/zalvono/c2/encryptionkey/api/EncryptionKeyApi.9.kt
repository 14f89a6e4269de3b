package com.zalvono.c2.encryptionkey.api

// Suspending wrappers that call the matching *Response functions and check each result with
// ensureSuccessful. The *Response functions are declared in other parts of the class.
class EncryptionKeyApi : IEncryptionKeyApi {

    /**
     * Any value ensureSuccessful yields is dropped here, so callers only learn that the call
     * finished without ensureSuccessful stopping it. The other wrappers returning Unit follow the
     * same rule.
     */
    suspend fun internalDeleteCredentialsV1(accountId: String, body: InternalDeleteCredentialsV1Body, xSynoUid: String) {
        internalDeleteCredentialsV1Response(accountId, body, xSynoUid).ensureSuccessful()
    }

    suspend fun postCheckTemporaryKeyV1(body: PostCheckTemporaryKeyV1Body) {
        postCheckTemporaryKeyV1Response(body).ensureSuccessful()
    }

    /**
     * The result is whatever ensureSuccessful gives back for this response. That value must match
     * the declared return type, or this line stops compiling, which keeps each wrapper tied to its
     * own response model.
     */
    suspend fun postGuestPreReRegisterV1(body: PostGuestPreReRegisterV1Body): ResetCodePreReRegisterResponse =
        postGuestPreReRegisterV1Response(body).ensureSuccessful()

    suspend fun postGuestPreRegisterV1(body: PostGuestPreRegisterV1Body): PostGuestPreRegisterResponse =
        postGuestPreRegisterV1Response(body).ensureSuccessful()

    suspend fun getGuestSharedKeyStatusV1(): List<SharedKeySetStatusResp> =
        getGuestSharedKeyStatusV1Response().ensureSuccessful()

    suspend fun getGuestSharedKeyStatusByPartnerV1(guestAccountId: String, partnerAccountId: String): GuestSharedKeyStatusByPartnerResponse =
        getGuestSharedKeyStatusByPartnerV1Response(guestAccountId, partnerAccountId).ensureSuccessful()

    suspend fun getHostsV1(): GetHostsV1Response =
        getHostsV1Response().ensureSuccessful()

    suspend fun postMspHostUserRegisterV1(body: PostMspHostRegisterV1Body): AccountCreatedResponse =
        postMspHostUserRegisterV1Response(body).ensureSuccessful()

    suspend fun getSkippedGuestForRegisterV1(): GetSkippedGuestForRegisterV1Response =
        getSkippedGuestForRegisterV1Response().ensureSuccessful()

    suspend fun postSharedKeyV1(sharedKeySetModel: SharedKeySetModel) {
        postSharedKeyV1Response(sharedKeySetModel).ensureSuccessful()
    }

    suspend fun postGuestsSharedKeySetV1(body: PostGuestsSharedKeySetV1Body) {
        postGuestsSharedKeySetV1Response(body).ensureSuccessful()
    }

    suspend fun deleteGuestsSharedKeySetV1(accountId: String) {
        deleteGuestsSharedKeySetV1Response(accountId).ensureSuccessful()
    }

    suspend fun deleteHostsSharedKeySetV1(accountId: String) {
        deleteHostsSharedKeySetV1Response(accountId).ensureSuccessful()
    }
}

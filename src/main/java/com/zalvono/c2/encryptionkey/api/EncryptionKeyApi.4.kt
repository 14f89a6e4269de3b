package com.zalvono.c2.encryptionkey.api

// This file shows one part of the EncryptionKeyApi class. It holds the suspend
// wrappers that call each encryption key endpoint and pass the response through
// ensureSuccessful. The raw response functions are declared elsewhere in the class:
//
//   suspend fun deleteActivationCodesV1Response(body: DeleteActivationCodesV1Body): Response<Unit>
//   suspend fun getActivationCodeVerifyV1Response(id: String): Response<Unit>
//   suspend fun getActivationCodesC2UserKeySetV1Response(id: String): Response<GetActivationCodesC2UserKeySetV1Response>
//   suspend fun getActivationCodesPublicKeyV1Response(): Response<GetActivationCodesPublicKeyV1Response>
//   suspend fun getActivationCodesUpdatedTimeV1Response(): Response<AccountGetUpdatedTimeResponse>
//   suspend fun getActivationCodesV1Response(): Response<GetActivationCodesV1Response>
//   suspend fun patchActivationCodesByC2UserV1Response(body: PatchActivationCodesByC2UserV1Body): Response<PutActivationCodesV1Response>
//   suspend fun patchActivationCodesC2UserPreSharedKeysV1Response(body: C2UserPreSharedKeyWithKeyId): Response<Unit>
//   suspend fun patchActivationCodesDisabledByIdv1Response(): Response<Unit>
//   suspend fun patchActivationCodesV1Response(body: PatchActivationCodesV1Body, xC2KeyRegion: String): Response<PutActivationCodesV1Response>
//   suspend fun postActivationCodesV1Response(body: PostActivationCodesV1Body): Response<PostActivationCodesV1Response>
//   suspend fun postGetAuthForkTokenV1Response(body: PostGetAuthForkTokenV1Body): Response<PostGetAuthForkTokenV1Response>
//   suspend fun putActivationCodesV1Response(body: PutActivationCodesV1Body, xC2KeyRegion: String): Response<PutActivationCodesV1Response>
class EncryptionKeyApi : IEncryptionKeyApi {

    /**
     * Put and patch both take the region as its own argument beside the body, and both return
     * PutActivationCodesV1Response, so callers can handle either result the same way.
     */
    suspend fun putActivationCodesV1(
        body: PutActivationCodesV1Body,
        xC2KeyRegion: String,
    ): PutActivationCodesV1Response = putActivationCodesV1Response(
        body = body,
        xC2KeyRegion = xC2KeyRegion,
    ).ensureSuccessful()

    suspend fun postActivationCodesV1(
        body: PostActivationCodesV1Body,
    ): PostActivationCodesV1Response = postActivationCodesV1Response(body).ensureSuccessful()

    /**
     * The response carries Unit, so its value is dropped. The call stays so that this response
     * still goes through ensureSuccessful like every other endpoint.
     */
    suspend fun deleteActivationCodesV1(
        body: DeleteActivationCodesV1Body,
    ) {
        deleteActivationCodesV1Response(body).ensureSuccessful()
    }

    /**
     * Returns the same type as putActivationCodesV1. The region string is forwarded unchanged to
     * the raw call.
     */
    suspend fun patchActivationCodesV1(
        body: PatchActivationCodesV1Body,
        xC2KeyRegion: String,
    ): PutActivationCodesV1Response = patchActivationCodesV1Response(
        body = body,
        xC2KeyRegion = xC2KeyRegion,
    ).ensureSuccessful()

    suspend fun getActivationCodesC2UserKeySetV1(
        id: String,
    ): GetActivationCodesC2UserKeySetV1Response = getActivationCodesC2UserKeySetV1Response(
        id = id,
    ).ensureSuccessful()

    suspend fun patchActivationCodesC2UserPreSharedKeysV1(
        body: C2UserPreSharedKeyWithKeyId,
    ) {
        patchActivationCodesC2UserPreSharedKeysV1Response(
            body = body,
        ).ensureSuccessful()
    }

    suspend fun getActivationCodesV1(
    ): GetActivationCodesV1Response = getActivationCodesV1Response().ensureSuccessful()

    suspend fun patchActivationCodesDisabledByIdv1(
    ) {
        patchActivationCodesDisabledByIdv1Response().ensureSuccessful()
    }

    suspend fun getActivationCodesPublicKeyV1(
    ): GetActivationCodesPublicKeyV1Response = getActivationCodesPublicKeyV1Response().ensureSuccessful()

    suspend fun getActivationCodesUpdatedTimeV1(
    ): AccountGetUpdatedTimeResponse = getActivationCodesUpdatedTimeV1Response().ensureSuccessful()

    /**
     * No body comes back, so the outcome of verifying the id rests only on what ensureSuccessful
     * does with this response.
     */
    suspend fun getActivationCodeVerifyV1(
        id: String,
    ) {
        getActivationCodeVerifyV1Response(
            id = id,
        ).ensureSuccessful()
    }

    /**
     * Unlike the activation-code wrappers, this one returns a fork-token response, but it still
     * goes through ensureSuccessful.
     */
    suspend fun postGetAuthForkTokenV1(
        body: PostGetAuthForkTokenV1Body,
    ): PostGetAuthForkTokenV1Response = postGetAuthForkTokenV1Response(body).ensureSuccessful()

    /**
     * Returns the put/patch response type but takes no region argument.
     */
    suspend fun patchActivationCodesByC2UserV1(
        body: PatchActivationCodesByC2UserV1Body,
    ): PutActivationCodesV1Response = patchActivationCodesByC2UserV1Response(body).ensureSuccessful()
}

package com.zalvono.c2.encryptionkey.api

// Suspending wrappers: each one calls the matching *Response function for its endpoint
// and unwraps the result with ensureSuccessful.
class EncryptionKeyApi internal constructor(
    private val client: C2SbHttpClient,
) : IEncryptionKeyApi {

    /**
     * Nothing here catches or wraps errors, so callers of every method in this class get whatever
     * ensureSuccessful does with an unsuccessful response.
     */
    override suspend fun postPreReRegisterV1(): PreReRegisterV1ResponseBody {
        return postPreReRegisterV1Response().ensureSuccessful()
    }

    override suspend fun getPreRegisterV1(): PreRegisterV1ResponseBody {
        return getPreRegisterV1Response().ensureSuccessful()
    }

    override suspend fun getPreVerifyV1(): PreVerifyV1Response {
        return getPreVerifyV1Response().ensureSuccessful()
    }

    override suspend fun postPublicKeySearchV1(body: PostPublicKeySearchV1Body): PublicKeyPostSearchResponse {
        return postPublicKeySearchV1Response(body = body).ensureSuccessful()
    }

    /**
     * accountId, xSynoUid and xC2KeyRegion are forwarded as given, and nothing here checks them
     * for blank values, so any such check must happen further down the call.
     */
    override suspend fun getPublicKeyByIdv1(accountId: String, xSynoUid: String, xC2KeyRegion: String): PublicKeyGetResponse {
        return getPublicKeyByIdv1Response(accountId = accountId, xSynoUid = xSynoUid, xC2KeyRegion = xC2KeyRegion).ensureSuccessful()
    }

    override suspend fun postReRegisterV1(body: PostReRegisterV1Body): AccountCreatedResponse {
        return postReRegisterV1Response(body = body).ensureSuccessful()
    }

    override suspend fun postRegisterV1(body: PostRegisterV1Body): AccountCreatedResponse {
        return postRegisterV1Response(body = body).ensureSuccessful()
    }

    override suspend fun postSynoUserPreSharedKeysV1(body: C2UserPreSharedKeyWithEncryptionKeyId): PreSharedKeyId {
        return postSynoUserPreSharedKeysV1Response(body = body).ensureSuccessful()
    }

    override suspend fun postSynoUserReKeyV1(body: PostSynoUserReKeyV1Body): AccountCreatedResponse {
        return postSynoUserReKeyV1Response(body = body).ensureSuccessful()
    }

    override suspend fun postSynoUserReRegisterV1(body: PostReRegisterV2Body): AccountCreatedResponse {
        return postSynoUserReRegisterV1Response(body = body).ensureSuccessful()
    }

    override suspend fun postSynoUserRegisterV1(body: PostSynoRegisterV1Body): AccountCreatedResponse {
        return postSynoUserRegisterV1Response(body = body).ensureSuccessful()
    }

    override suspend fun getUpdatedTimeV1(): AccountGetUpdatedTimeResponse {
        return getUpdatedTimeV1Response().ensureSuccessful()
    }

    override suspend fun postVerifyV1(body: PostVerifyV1Body): AccountVerifyResponse {
        return postVerifyV1Response(body = body).ensureSuccessful()
    }

    override suspend fun getActivationCodesWithKeySetListV1(): GetActivationCodesWithKeySetListV1Response {
        return getActivationCodesWithKeySetListV1Response().ensureSuccessful()
    }
}

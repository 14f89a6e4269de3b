package com.zalvono.c2.encryptionkey.api

// Each call unwraps its Retrofit response with ensureSuccessful.
class EncryptionKeyApi : IEncryptionKeyApi {

    suspend fun getResetCodesC2UserKeySetV1(id: String): GetResetCodesC2UserKeySetV1Response = getResetCodesC2UserKeySetV1Response(id).ensureSuccessful()

    suspend fun getResetCodesWithKeySetListV1(accountId: String): GetResetCodesWithKeySetListV1Response = getResetCodesWithKeySetListV1Response(accountId).ensureSuccessful()

    suspend fun putResetCodesV1(accountId: String, body: PutResetCodesV1Body): PutResetCodesV1Response = putResetCodesV1Response(accountId, body).ensureSuccessful()

    suspend fun postC2UserResetCodePreReRegisterV1(body: PostC2UserResetCodePreReRegisterV1Body): ResetCodePreReRegisterResponse = postC2UserResetCodePreReRegisterV1Response(body).ensureSuccessful()

    suspend fun getResetCodesUpdatedTimeV1(accountId: String): GetResetCodesUpdatedTimeV1Response = getResetCodesUpdatedTimeV1Response(accountId).ensureSuccessful()

    /**
     * Returns Unit and discards any response body, so callers learn only that ensureSuccessful
     * returned normally.
     */
    suspend fun getResetCodesVerifyV1(id: String) { getResetCodesVerifyV1Response(id).ensureSuccessful() }

    suspend fun postGetSecretV1(body: PostGetSecretV1Body): PostGetSecretV1Response = postGetSecretV1Response(body).ensureSuccessful()

    suspend fun postSaveSecretV1(body: PostSaveSecretV1Body): PostSaveSecretV1Response = postSaveSecretV1Response(body).ensureSuccessful()

    suspend fun postAssertionV1(body: PostAssertionV1Body): PostAssertionV1Response = postAssertionV1Response(body).ensureSuccessful()

    /**
     * Like getResetCodesVerifyV1, the response body is dropped once ensureSuccessful returns.
     */
    suspend fun deleteAuthenticatorV1(body: DeleteAuthenticatorV1Body) { deleteAuthenticatorV1Response(body).ensureSuccessful() }

    /**
     * The response body is not kept; completing normally is the only result.
     */
    suspend fun patchAuthenticatorNameV1(body: PatchAuthenticatorNameV1Body) { patchAuthenticatorNameV1Response(body).ensureSuccessful() }

    suspend fun getAuthenticatorsV1(): List<AuthenticatorResponseBody> = getAuthenticatorsV1Response().ensureSuccessful()

    /**
     * Decodes into PostAssertionV1Response, the same type postAssertionV1 returns, so callers
     * handle both results alike.
     */
    suspend fun postC2UserGetCredentialDataV1(body: PostC2UserGetCredentialDataV1Body): PostAssertionV1Response = postC2UserGetCredentialDataV1Response(body).ensureSuccessful()

}

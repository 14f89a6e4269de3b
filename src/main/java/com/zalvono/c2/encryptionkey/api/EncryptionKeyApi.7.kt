package com.zalvono.c2.encryptionkey.api

// Suspend wrappers that call the Response-returning endpoints of this class and
// unwrap each result with ensureSuccessful.
class EncryptionKeyApi : IEncryptionKeyApi {
    /**
     * Returns the same body type as postMakeCredentialV1, so both results can be handled alike.
     */
    suspend fun postC2UserSetCredentialV1(
        body: PostC2UserSetCredentialV1Body,
    ): PostMakeCredentialV1ResponseBody =
        postC2UserSetCredentialV1Response(body).ensureSuccessful()

    /**
     * The patch wrappers return Unit, so a caller learns only that ensureSuccessful returned; no
     * response body is handed back.
     */
    suspend fun patchCredentialInvalidV1(
        body: PatchCredentialInvalidV1Body,
    ): Unit = patchCredentialInvalidV1Response(body).ensureSuccessful()

    suspend fun patchCredentialPlatformV1(
        body: PatchCredentialPlatformV1Body,
    ): Unit = patchCredentialPlatformV1Response(body).ensureSuccessful()

    suspend fun patchCredentialStatusV1(
        body: PatchCredentialStatusV1Body,
    ): Unit = patchCredentialStatusV1Response(body).ensureSuccessful()

    suspend fun postMakeCredentialV1(
        body: PostMakeCredentialV1Body,
    ): PostMakeCredentialV1ResponseBody =
        postMakeCredentialV1Response(body).ensureSuccessful()

    /**
     * disallowedAuthenticatorId may be null and is passed through unchanged; this wrapper adds no
     * default or check of its own.
     */
    suspend fun getPreAssertionV1(
        userVerification: GetPreAssertionV1UserVerification,
        disallowedAuthenticatorId: String?,
    ): GetPreAssertionV1Response =
        getPreAssertionV1Response(userVerification, disallowedAuthenticatorId)
            .ensureSuccessful()

    suspend fun postPreMakeCredentialV1(
        body: PostPreMakeCredentialV1Body,
    ): PostPreMakeCredentialV1Response =
        postPreMakeCredentialV1Response(body).ensureSuccessful()

    suspend fun getAccountV2(): AccountGetV2Response =
        getAccountV2Response().ensureSuccessful()

    suspend fun postPreReRegisterV2(
        body: PostPreReRegisterV2Body,
    ): PreReRegisterV2ResponseBody =
        postPreReRegisterV2Response(body).ensureSuccessful()

    suspend fun getPreRegisterV2(): PreRegisterV2ResponseBody =
        getPreRegisterV2Response().ensureSuccessful()

    suspend fun getPreVerifyV2(): PreVerifyV2Response =
        getPreVerifyV2Response().ensureSuccessful()

    /**
     * Re-registration and first registration both yield AccountCreatedResponse.
     */
    suspend fun postReRegisterV2(
        body: PostReRegisterV2Body,
    ): AccountCreatedResponse = postReRegisterV2Response(body).ensureSuccessful()

    suspend fun postRegisterV2(
        body: PostRegisterV2Body,
    ): AccountCreatedResponse = postRegisterV2Response(body).ensureSuccessful()

    suspend fun postVerifyV2(
        body: PostVerifyV2Body,
    ): AccountVerifyResponse = postVerifyV2Response(body).ensureSuccessful()
}

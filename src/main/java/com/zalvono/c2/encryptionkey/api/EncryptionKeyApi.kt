/*
 * Wraps an IEncryptionKeyApi, normally the proxy Retrofit builds, so each endpoint can be called
 * as a suspend function that returns its decoded body or throws. Each wrapper calls the matching
 * *Response member and passes the result to the file's private ensureSuccessful. That member comes
 * from delegate, either through Kotlin interface delegation or through an explicit override that
 * forwards the same arguments. ensureSuccessful returns body() for a 2xx status, falls back to
 * Unit when there is no body, and throws HttpException for any other status. Callers therefore see
 * failures as exceptions rather than status codes. The class keeps no state beyond delegate, so no
 * call order is required.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Moshi
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

// An empty body is returned as Unit.
private fun <T : Any> Response<T>.ensureSuccessful(): T =
    if (isSuccessful) body() ?: Unit as T else throw HttpException(this)

fun Moshi.Builder.addEncryptionKeyApiAdapters(): Moshi.Builder = this

/**
 * Implements IEncryptionKeyApi by delegation, so every interface member without an override here
 * forwards to delegate; the explicit overrides near the end of the class also just forward,
 * passing the same arguments in the same order.
 */
class EncryptionKeyApi(private val delegate: IEncryptionKeyApi) : IEncryptionKeyApi by delegate {
    /**
     * Builds delegate as Retrofit's proxy for IEncryptionKeyApi; each request is built from that
     * interface's annotations and from the converters registered on retrofit, parsed when the
     * method is first called unless retrofit validates eagerly.
     */
    constructor(retrofit: Retrofit) : this(retrofit.create(IEncryptionKeyApi::class.java))

    /**
     * Empty companion; it lets extension functions be declared on EncryptionKeyApi.Companion.
     */
    companion object {}

    /**
     * Returns nothing, so its only use is to confirm that the spec endpoint answers with a 2xx
     * status; any other status throws HttpException.
     */
    suspend fun getSpec() {
        getSpecResponse().ensureSuccessful()
    }

    /**
     * Returns the decoded account; for example, a 401 reply makes ensureSuccessful throw an
     * HttpException whose code() is 401 instead of returning a value.
     */
    suspend fun getAccountV1(): AccountGetResponse {
        return getAccountV1Response().ensureSuccessful()
    }

    /**
     * Sends body and returns normally on any 2xx status, including a 204 with no content, which
     * ensureSuccessful turns into Unit.
     */
    suspend fun deleteAccountByIdv1(body: DeleteAccountByIdv1Body) {
        deleteAccountByIdv1Response(body).ensureSuccessful()
    }

    suspend fun getAuthenticationMethodV1(xC2KeyRpOrigin: String?): GetAuthenticationMethodV1Response {
        return getAuthenticationMethodV1Response(xC2KeyRpOrigin).ensureSuccessful()
    }

    /**
     * Sends body and discards the reply; success is judged only by the status code.
     */
    suspend fun putAuthenticationMethodV1(body: PutAuthenticationMethodV1Body) {
        putAuthenticationMethodV1Response(body).ensureSuccessful()
    }

    /**
     * Reads the pre-shared key status; any status outside 200..299 throws before a value is
     * returned.
     */
    suspend fun getC2UserPreSharedKeysV1(): C2UserPreSharedKeyStatusResponse {
        return getC2UserPreSharedKeysV1Response().ensureSuccessful()
    }

    /**
     * xC2KeyRegion is forwarded unchanged after body; it is nullable here, unlike the non-null
     * region taken by putActivationCodesV1 and patchActivationCodesV1.
     */
    suspend fun postC2UserPreSharedKeysV1(
        body: PostC2UserPreSharedKeysV1Body,
        xC2KeyRegion: String?
    ) {
        postC2UserPreSharedKeysV1Response(body, xC2KeyRegion).ensureSuccessful()
    }

    /**
     * This re-key call and the re-register and register calls below it all decode into the same
     * AccountCreatedResponse type.
     */
    suspend fun postC2UserReKeyV1(body: PostC2UserReKeyV1Body): AccountCreatedResponse {
        return postC2UserReKeyV1Response(body).ensureSuccessful()
    }

    /**
     * Takes PostC2UserReRegisterBody, whose name has no V1 suffix, and forwards it positionally.
     */
    suspend fun postC2UserReRegisterV1(body: PostC2UserReRegisterBody): AccountCreatedResponse {
        return postC2UserReRegisterV1Response(body).ensureSuccessful()
    }

    suspend fun postC2UserRegisterV1(body: PostC2UserRegisterV1Body): AccountCreatedResponse {
        return postC2UserRegisterV1Response(body).ensureSuccessful()
    }

    /**
     * accountId fills the {account_id} segment of the DELETE path declared on the override below;
     * the reply carries no value.
     */
    suspend fun deleteC2UserByIdv1(accountId: String) {
        deleteC2UserByIdv1Response(accountId).ensureSuccessful()
    }

    /**
     * Posts body and returns the decoded GetRecoveryKeyResponse; a failed status never reaches the
     * caller as a value.
     */
    suspend fun postGetRecoveryKeyV1(body: PostGetRecoveryKeyV1Body): GetRecoveryKeyResponse {
        return postGetRecoveryKeyV1Response(body).ensureSuccessful()
    }

    /**
     * A POST with no body or arguments; only the decoded PreVerifyByKeySetV1Response is returned.
     */
    suspend fun postPreVerifyByKeySetV1(): PreVerifyByKeySetV1Response {
        return postPreVerifyByKeySetV1Response().ensureSuccessful()
    }

    // Suspending wrappers: each one calls the matching *Response function for its endpoint
    // and unwraps the result with ensureSuccessful.

    suspend fun postPreReRegisterV1(): PreReRegisterV1ResponseBody {
        // A POST with no body; unlike postPreReRegisterV2, no request body is sent.
        return postPreReRegisterV1Response().ensureSuccessful()
    }

    suspend fun getPreRegisterV1(): PreRegisterV1ResponseBody {
        // GET of /api/v1/accounts/pre-register per the override below; getPreRegisterV2 reads the
        // v2 path into a different type.
        return getPreRegisterV1Response().ensureSuccessful()
    }

    /**
     * The reply type is shared with getRecoveryKeyPreVerifyV1, so both pre-verify reads can be
     * handled by the same code.
     */
    suspend fun getPreVerifyV1(): PreVerifyV1Response {
        return getPreVerifyV1Response().ensureSuccessful()
    }

    suspend fun postPublicKeySearchV1(body: PostPublicKeySearchV1Body): PublicKeyPostSearchResponse {
        // Uses a named argument, so the call stays correct even if the *Response function gains or
        // reorders parameters.
        return postPublicKeySearchV1Response(body = body).ensureSuccessful()
    }

    suspend fun getPublicKeyByIdv1(accountId: String, xSynoUid: String?, xC2KeyRegion: String?): PublicKeyGetResponse {
        // accountId goes into the path; the two nullable headers, X-Syno-Uid and X-C2Key-Region,
        // are left out when null under Retrofit's @Header handling, per the override below.
        return getPublicKeyByIdv1Response(accountId = accountId, xSynoUid = xSynoUid, xC2KeyRegion = xC2KeyRegion).ensureSuccessful()
    }

    /**
     * v1 re-register with PostReRegisterV1Body; postReRegisterV2 takes the v2 body and decodes
     * into the same AccountCreatedResponse.
     */
    suspend fun postReRegisterV1(body: PostReRegisterV1Body): AccountCreatedResponse {
        return postReRegisterV1Response(body = body).ensureSuccessful()
    }

    /**
     * v1 register; postRegisterV2 is the v2 form and returns the same type.
     */
    suspend fun postRegisterV1(body: PostRegisterV1Body): AccountCreatedResponse {
        return postRegisterV1Response(body = body).ensureSuccessful()
    }

    suspend fun postSynoUserPreSharedKeysV1(body: C2UserPreSharedKeyWithEncryptionKeyId): PreSharedKeyId {
        // Posts the pre-shared key together with its encryption key id and returns the decoded
        // PreSharedKeyId.
        return postSynoUserPreSharedKeysV1Response(body = body).ensureSuccessful()
    }

    suspend fun postSynoUserReKeyV1(body: PostSynoUserReKeyV1Body): AccountCreatedResponse {
        return postSynoUserReKeyV1Response(body = body).ensureSuccessful()
    }

    /**
     * Takes PostReRegisterV2Body despite its V1 name, the same body type that postReRegisterV2
     * sends.
     */
    suspend fun postSynoUserReRegisterV1(body: PostReRegisterV2Body): AccountCreatedResponse {
        return postSynoUserReRegisterV1Response(body = body).ensureSuccessful()
    }

    /**
     * Register call with PostSynoRegisterV1Body; the reply decodes into the shared
     * AccountCreatedResponse.
     */
    suspend fun postSynoUserRegisterV1(body: PostSynoRegisterV1Body): AccountCreatedResponse {
        return postSynoUserRegisterV1Response(body = body).ensureSuccessful()
    }

    /**
     * Decodes into AccountGetUpdatedTimeResponse, the type getActivationCodesUpdatedTimeV1 also
     * returns.
     */
    suspend fun getUpdatedTimeV1(): AccountGetUpdatedTimeResponse {
        return getUpdatedTimeV1Response().ensureSuccessful()
    }

    /**
     * The verification result comes back as AccountVerifyResponse, the type postVerifyV2 also
     * returns.
     */
    suspend fun postVerifyV1(body: PostVerifyV1Body): AccountVerifyResponse {
        return postVerifyV1Response(body = body).ensureSuccessful()
    }

    /**
     * The override below maps this to GET /api/v1/activation-codes, the same path that
     * deleteActivationCodesV1 uses with DELETE.
     */
    suspend fun getActivationCodesWithKeySetListV1(): GetActivationCodesWithKeySetListV1Response {
        return getActivationCodesWithKeySetListV1Response().ensureSuccessful()
    }

    // This part of the EncryptionKeyApi class holds the suspend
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

    suspend fun putActivationCodesV1(
        body: PutActivationCodesV1Body,
        xC2KeyRegion: String,
    ): PutActivationCodesV1Response = putActivationCodesV1Response(
        body = body,
        xC2KeyRegion = xC2KeyRegion,
    ).ensureSuccessful()

    /**
     * Unlike the put and patch forms, this takes no region argument; only body is forwarded.
     */
    suspend fun postActivationCodesV1(
        body: PostActivationCodesV1Body,
    ): PostActivationCodesV1Response = postActivationCodesV1Response(body).ensureSuccessful()

    suspend fun deleteActivationCodesV1(
        body: DeleteActivationCodesV1Body,
    ) {
        // Any 2xx reply, with or without content, completes the call; nothing is returned.
        deleteActivationCodesV1Response(body).ensureSuccessful()
    }

    /**
     * Returns PutActivationCodesV1Response, the same type as putActivationCodesV1, so callers can
     * treat both replies alike; xC2KeyRegion must be non-null here.
     */
    suspend fun patchActivationCodesV1(
        body: PatchActivationCodesV1Body,
        xC2KeyRegion: String,
    ): PutActivationCodesV1Response = patchActivationCodesV1Response(
        body = body,
        xC2KeyRegion = xC2KeyRegion,
    ).ensureSuccessful()

    /**
     * id is the only argument and fills the {id} segment of
     * /api/v1/activation-codes/c2-user-key-set/{id} on the override below.
     */
    suspend fun getActivationCodesC2UserKeySetV1(
        id: String,
    ): GetActivationCodesC2UserKeySetV1Response = getActivationCodesC2UserKeySetV1Response(
        id = id,
    ).ensureSuccessful()

    suspend fun patchActivationCodesC2UserPreSharedKeysV1(
        body: C2UserPreSharedKeyWithKeyId,
    ) {
        // Only the status matters; the reply body is discarded after the success check.
        patchActivationCodesC2UserPreSharedKeysV1Response(
            body = body,
        ).ensureSuccessful()
    }

    /**
     * GET of /api/v1/activation-codes/code per the override below, separate from the list at
     * /api/v1/activation-codes.
     */
    suspend fun getActivationCodesV1(
    ): GetActivationCodesV1Response = getActivationCodesV1Response().ensureSuccessful()

    /**
     * Takes no arguments, so the request carries only what delegate adds for it; a 2xx status is
     * the only outcome checked.
     */
    suspend fun patchActivationCodesDisabledByIdv1(
    ) {
        patchActivationCodesDisabledByIdv1Response().ensureSuccessful()
    }

    /**
     * Not the C2 user variant: getActivationCodesPublicKeyByC2UserV1 calls a separate path but
     * decodes into the same response type.
     */
    suspend fun getActivationCodesPublicKeyV1(
    ): GetActivationCodesPublicKeyV1Response = getActivationCodesPublicKeyV1Response().ensureSuccessful()

    /**
     * Read-only check of when activation codes last changed; its reply type matches
     * getUpdatedTimeV1.
     */
    suspend fun getActivationCodesUpdatedTimeV1(
    ): AccountGetUpdatedTimeResponse = getActivationCodesUpdatedTimeV1Response().ensureSuccessful()

    /**
     * The call has no result, so a rejected id shows up only as the HttpException thrown for a
     * non-2xx status.
     */
    suspend fun getActivationCodeVerifyV1(
        id: String,
    ) {
        getActivationCodeVerifyV1Response(
            id = id,
        ).ensureSuccessful()
    }

    /**
     * Posts body and returns the decoded fork-token reply.
     */
    suspend fun postGetAuthForkTokenV1(
        body: PostGetAuthForkTokenV1Body,
    ): PostGetAuthForkTokenV1Response = postGetAuthForkTokenV1Response(body).ensureSuccessful()

    /**
     * The reply type is shared with putActivationCodesV1 and patchActivationCodesV1.
     */
    suspend fun patchActivationCodesByC2UserV1(
        body: PatchActivationCodesByC2UserV1Body,
    ): PutActivationCodesV1Response = patchActivationCodesByC2UserV1Response(body).ensureSuccessful()

    // Suspend functions that call the Retrofit response endpoints and unwrap each result with
    // ensureSuccessful.
    // Activation Codes
    /**
     * Gets the activation codes public key for the C2 user.
     */
    suspend fun getActivationCodesPublicKeyByC2UserV1(): GetActivationCodesPublicKeyV1Response =
        getActivationCodesPublicKeyByC2UserV1Response().ensureSuccessful()

    /**
     * Posts a device credential assertion for the C2 key.
     */
    suspend fun postDeviceCredentialAssertionForC2KeyV1():
        PostDeviceCredentialAssertionForC2KeyV1Response =
        postDeviceCredentialAssertionForC2KeyV1Response().ensureSuccessful()

    /**
     * Posts a device credential assertion for the C2 user PSK.
     */
    suspend fun postDeviceCredentialAssertionForC2UserPskv1():
        PostDeviceCredentialAssertionForC2UserPskv1Response =
        postDeviceCredentialAssertionForC2UserPskv1Response().ensureSuccessful()

    /**
     * Deletes the device credentials described by [body].
     */
    suspend fun deleteDeviceCredentialsV1(body: DeleteDeviceCredentialsV1Body) {
        // A 2xx reply ends the call; body goes out with its ids under the credential_ids JSON key.
        deleteDeviceCredentialsV1Response(body).ensureSuccessful()
    }

    /**
     * Makes a device credential for the C2 key.
     */
    suspend fun postMakeDeviceCredentialForC2KeyV1(
        body: PostMakeDeviceCredentialForC2KeyV1Body,
    ): PostMakeDeviceCredentialForC2KeyV1Response =
        postMakeDeviceCredentialForC2KeyV1Response(body).ensureSuccessful()

    /**
     * Makes a device credential for the C2 user PSK.
     */
    suspend fun postMakeDeviceCredentialForC2UserPskv1(
        body: PostMakeDeviceCredentialForC2UserPskv1Body,
    ): PostMakeDeviceCredentialForC2UserPskv1Response =
        postMakeDeviceCredentialForC2UserPskv1Response(body).ensureSuccessful()

    /**
     * Posts the device credential pre-assertion.
     */
    suspend fun postDeviceCredentialPreAssertionV1():
        PostDeviceCredentialPreAssertionV1Response =
        postDeviceCredentialPreAssertionV1Response().ensureSuccessful()

    /**
     * Pre-make process of device credential.
     *
     * @param body The body of postPreMakeDeviceCredential V1.
     */
    suspend fun postPreMakeDeviceCredentialV1(body: PostPreMakeDeviceCredentialV1Body): PostPreMakeDeviceCredentialV1Response =
        postPreMakeDeviceCredentialV1Response(body).ensureSuccessful()

    /**
     * Reregister Recovery Key
     */
    suspend fun postRecoveryKeyPreReRegisterV1(): RecoveryPreReRegisterV1ResponseBody =
        postRecoveryKeyPreReRegisterV1Response().ensureSuccessful()

    /**
     * Pre-Verify Recovery Key
     */
    suspend fun getRecoveryKeyPreVerifyV1(): PreVerifyV1Response =
        getRecoveryKeyPreVerifyV1Response().ensureSuccessful()

    /**
     * Get updated time of recovery key
     */
    suspend fun getRecoveryKeyUpdatedTimeV1(): RecoveryKeyGetUpdatedTimeResponse =
        getRecoveryKeyUpdatedTimeV1Response().ensureSuccessful()

    /**
     * Verify Recovery Key
     */
    suspend fun postRecoveryKeyVerifyV1(body: PostRecoveryKeyVerifyV1Body) {
        // There is no return value, so a caller learns of a failed verification only through the
        // thrown HttpException.
        postRecoveryKeyVerifyV1Response(body).ensureSuccessful()
    }


    // Each call unwraps its Retrofit response with ensureSuccessful.

    suspend fun getResetCodesC2UserKeySetV1(id: String): GetResetCodesC2UserKeySetV1Response = getResetCodesC2UserKeySetV1Response(id).ensureSuccessful()

    /**
     * accountId fills {account_id} in /api/v1/reset-codes/c2/{account_id} on the override below.
     */
    suspend fun getResetCodesWithKeySetListV1(accountId: String): GetResetCodesWithKeySetListV1Response = getResetCodesWithKeySetListV1Response(accountId).ensureSuccessful()

    /**
     * accountId and body are forwarded positionally in the same order to putResetCodesV1Response.
     */
    suspend fun putResetCodesV1(accountId: String, body: PutResetCodesV1Body): PutResetCodesV1Response = putResetCodesV1Response(accountId, body).ensureSuccessful()

    /**
     * Returns ResetCodePreReRegisterResponse, the type that postGuestPreReRegisterV1 also returns.
     */
    suspend fun postC2UserResetCodePreReRegisterV1(body: PostC2UserResetCodePreReRegisterV1Body): ResetCodePreReRegisterResponse = postC2UserResetCodePreReRegisterV1Response(body).ensureSuccessful()

    /**
     * accountId is placed in the path /api/v1/reset-codes/updated-time/c2/{account_id} by the
     * override below.
     */
    suspend fun getResetCodesUpdatedTimeV1(accountId: String): GetResetCodesUpdatedTimeV1Response = getResetCodesUpdatedTimeV1Response(accountId).ensureSuccessful()

    /**
     * Returns Unit; the id passes verification only when the status is 2xx, and otherwise the call
     * throws.
     */
    suspend fun getResetCodesVerifyV1(id: String) { getResetCodesVerifyV1Response(id).ensureSuccessful() }

    /**
     * Posts body and returns the decoded secret reply; postSaveSecretV1 below is its write
     * counterpart.
     */
    suspend fun postGetSecretV1(body: PostGetSecretV1Body): PostGetSecretV1Response = postGetSecretV1Response(body).ensureSuccessful()

    suspend fun postSaveSecretV1(body: PostSaveSecretV1Body): PostSaveSecretV1Response = postSaveSecretV1Response(body).ensureSuccessful()

    /**
     * postC2UserGetCredentialDataV1 decodes into this same PostAssertionV1Response type.
     */
    suspend fun postAssertionV1(body: PostAssertionV1Body): PostAssertionV1Response = postAssertionV1Response(body).ensureSuccessful()

    /**
     * Unit result; an authenticator the server refuses to delete surfaces only as HttpException.
     */
    suspend fun deleteAuthenticatorV1(body: DeleteAuthenticatorV1Body) { deleteAuthenticatorV1Response(body).ensureSuccessful() }

    suspend fun patchAuthenticatorNameV1(body: PatchAuthenticatorNameV1Body) { patchAuthenticatorNameV1Response(body).ensureSuccessful() }

    /**
     * Returns the decoded list directly; an empty JSON array gives an empty list, not an
     * exception.
     */
    suspend fun getAuthenticatorsV1(): List<AuthenticatorResponseBody> = getAuthenticatorsV1Response().ensureSuccessful()

    /**
     * Shares PostAssertionV1Response with postAssertionV1, so both replies can be handled alike.
     */
    suspend fun postC2UserGetCredentialDataV1(body: PostC2UserGetCredentialDataV1Body): PostAssertionV1Response = postC2UserGetCredentialDataV1Response(body).ensureSuccessful()


    // Suspend wrappers that call the Response-returning endpoints of this class and
    // unwrap each result with ensureSuccessful.
    suspend fun postC2UserSetCredentialV1(
        body: PostC2UserSetCredentialV1Body,
    ): PostMakeCredentialV1ResponseBody =
        postC2UserSetCredentialV1Response(body).ensureSuccessful()

    /**
     * The explicit Unit type fixes T in ensureSuccessful to Unit, so any 2xx reply returns Unit
     * and other statuses throw.
     */
    suspend fun patchCredentialInvalidV1(
        body: PatchCredentialInvalidV1Body,
    ): Unit = patchCredentialInvalidV1Response(body).ensureSuccessful()

    /**
     * Same Unit pattern as the call above, with PatchCredentialPlatformV1Body forwarded unchanged.
     */
    suspend fun patchCredentialPlatformV1(
        body: PatchCredentialPlatformV1Body,
    ): Unit = patchCredentialPlatformV1Response(body).ensureSuccessful()

    /**
     * Same Unit pattern, forwarding PatchCredentialStatusV1Body.
     */
    suspend fun patchCredentialStatusV1(
        body: PatchCredentialStatusV1Body,
    ): Unit = patchCredentialStatusV1Response(body).ensureSuccessful()

    suspend fun postMakeCredentialV1(
        body: PostMakeCredentialV1Body,
    ): PostMakeCredentialV1ResponseBody =
        postMakeCredentialV1Response(body).ensureSuccessful()

    /**
     * userVerification and disallowedAuthenticatorId become the user_verification and
     * disallowed_authenticator_id query parameters on the override below; Retrofit omits a null
     * query value, so a null disallowedAuthenticatorId adds nothing to the URL.
     */
    suspend fun getPreAssertionV1(
        userVerification: GetPreAssertionV1UserVerification,
        disallowedAuthenticatorId: String?,
    ): GetPreAssertionV1Response =
        getPreAssertionV1Response(userVerification, disallowedAuthenticatorId)
            .ensureSuccessful()

    /**
     * Posts body and returns the decoded pre-make-credential reply used before
     * postMakeCredentialV1.
     */
    suspend fun postPreMakeCredentialV1(
        body: PostPreMakeCredentialV1Body,
    ): PostPreMakeCredentialV1Response =
        postPreMakeCredentialV1Response(body).ensureSuccessful()

    /**
     * v2 account read, GET /api/v2/accounts on the override below; getAccountV1 reads the v1 path
     * into a different type.
     */
    suspend fun getAccountV2(): AccountGetV2Response =
        getAccountV2Response().ensureSuccessful()

    /**
     * The v2 pre-re-register takes a body, unlike postPreReRegisterV1, which sends none.
     */
    suspend fun postPreReRegisterV2(
        body: PostPreReRegisterV2Body,
    ): PreReRegisterV2ResponseBody =
        postPreReRegisterV2Response(body).ensureSuccessful()

    /**
     * GET /api/v2/accounts/pre-register per the override below.
     */
    suspend fun getPreRegisterV2(): PreRegisterV2ResponseBody =
        getPreRegisterV2Response().ensureSuccessful()

    /**
     * Decodes into PreVerifyV2Response, the type getRecoveryKeyPreVerifyV2 also returns.
     */
    suspend fun getPreVerifyV2(): PreVerifyV2Response =
        getPreVerifyV2Response().ensureSuccessful()

    /**
     * Takes PostReRegisterV2Body, the body type postSynoUserReRegisterV1 also sends.
     */
    suspend fun postReRegisterV2(
        body: PostReRegisterV2Body,
    ): AccountCreatedResponse = postReRegisterV2Response(body).ensureSuccessful()

    suspend fun postRegisterV2(
        body: PostRegisterV2Body,
    ): AccountCreatedResponse = postRegisterV2Response(body).ensureSuccessful()

    /**
     * Returns AccountVerifyResponse, the same type as postVerifyV1.
     */
    suspend fun postVerifyV2(
        body: PostVerifyV2Body,
    ): AccountVerifyResponse = postVerifyV2Response(body).ensureSuccessful()


    /**
     * This API is used to pre register recovery key.
     */
    suspend fun postRecoveryKeyPreReRegisterV2(body: PostRecoveryKeyPreReRegisterV2Body): RecoveryPreReRegisterV2ResponseBody {
        // Returns the decoded v2 body; unlike postRecoveryKeyPreReRegisterV1, this version sends a
        // request body.
        return postRecoveryKeyPreReRegisterV2Response(body).ensureSuccessful()
    }

    /**
     * This API is used to pre verify recovery key.
     */
    suspend fun getRecoveryKeyPreVerifyV2(): PreVerifyV2Response {
        // GET /api/v2/recovery-keys/pre-verify per the override below.
        return getRecoveryKeyPreVerifyV2Response().ensureSuccessful()
    }

    /**
     * This API is used to verify recovery key.
     */
    suspend fun postRecoveryKeyVerifyV2(body: PostRecoveryKeyVerifyV2Body) {
        // Completion alone means the server answered 2xx; nothing is returned.
        postRecoveryKeyVerifyV2Response(body).ensureSuccessful()
    }

    /**
     * This API is used to retrieve key setId list.
     */
    suspend fun getKeySetIdListV1(
        accountId: String,
        xSynoUid: String,
        xC2KeyRegion: String,
        xSynoHmac: String?,
        xSynoService: String?,
    ): GetKeySetIdListResponse {
        // Arguments are forwarded by position, so their order must match
        // getKeySetIdListV1Response: the account id for the path, then the X-Syno-Uid,
        // X-C2Key-Region, X-Syno-HMAC and X-Syno-Service headers per the override below. Only the
        // last two may be null.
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
        // body and the nullable xSynoUid are forwarded positionally to postC2UserListV1Response.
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
        // Three String? values follow body in the order uid, HMAC, service; swapping any two would
        // still compile, so their order must be kept by hand.
        putC2UserIdv1Response(body, xSynoUid, xSynoHmac, xSynoService).ensureSuccessful()
    }

    /**
     * This API is to delete C2 user.
     */
    suspend fun internalDeleteC2UserByIdv1(
        accountId: String,
        xSynoUid: String,
        xC2KeyRegion: String,
        xSynoHmac: String?,
        xSynoService: String?,
    ) {
        // Uses the same positional order as getKeySetIdListV1; the override below sends it as
        // DELETE /internal/v1/accounts/c2/{account_id}.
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
        // Like getPublicKeyByIdv1 but with two more nullable values, xSynoHmac and xSynoService,
        // forwarded after the region.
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
        // xSynoUid fills the X-Syno-Uid header on the override below and is left out when null.
        return getInternalGuestSharedKeyStatusV1Response(xSynoUid).ensureSuccessful()
    }

    /**
     * This API is used to get the shared key status of the guest for a partner.
     */
    suspend fun getInternalGuestSharedKeyStatusByPartnerV1(
        guestAccountId: String,
        partnerAccountId: String,
    ): GuestSharedKeyStatusByPartnerResponse {
        // guestAccountId comes before partnerAccountId, matching the guest-then-partner order of
        // the path on the override below.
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
        // The order is the opposite of the call above: partnerAccountId first, then
        // guestAccountId, matching /hosts/{partner_account_id}/guests/{guest_account_id}.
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
        // body and the nullable xSynoUid are forwarded positionally; the decoded exclusion list is
        // returned.
        return internalPostGetExcludeCredentialListV1Response(
            body,
            xSynoUid,
        ).ensureSuccessful()
    }

    // Suspending wrappers that call the matching *Response functions and check each result with
    // ensureSuccessful. The *Response functions are declared in other parts of the class.

    suspend fun internalDeleteCredentialsV1(accountId: String, body: InternalDeleteCredentialsV1Body, xSynoUid: String) {
        // xSynoUid is non-null here and comes last, after accountId and body.
        internalDeleteCredentialsV1Response(accountId, body, xSynoUid).ensureSuccessful()
    }

    suspend fun postCheckTemporaryKeyV1(body: PostCheckTemporaryKeyV1Body) {
        // Only the status is checked; any reply body is discarded.
        postCheckTemporaryKeyV1Response(body).ensureSuccessful()
    }

    /**
     * Returns the same ResetCodePreReRegisterResponse as postC2UserResetCodePreReRegisterV1.
     */
    suspend fun postGuestPreReRegisterV1(body: PostGuestPreReRegisterV1Body): ResetCodePreReRegisterResponse =
        postGuestPreReRegisterV1Response(body).ensureSuccessful()

    suspend fun postGuestPreRegisterV1(body: PostGuestPreRegisterV1Body): PostGuestPreRegisterResponse =
        postGuestPreRegisterV1Response(body).ensureSuccessful()

    /**
     * Non-internal counterpart of getInternalGuestSharedKeyStatusV1: same list type, but no
     * X-Syno-Uid argument.
     */
    suspend fun getGuestSharedKeyStatusV1(): List<SharedKeySetStatusResp> =
        getGuestSharedKeyStatusV1Response().ensureSuccessful()

    /**
     * Non-internal counterpart of getInternalGuestSharedKeyStatusByPartnerV1, with the same
     * argument order and reply type; its override uses the /msp/v1 path.
     */
    suspend fun getGuestSharedKeyStatusByPartnerV1(guestAccountId: String, partnerAccountId: String): GuestSharedKeyStatusByPartnerResponse =
        getGuestSharedKeyStatusByPartnerV1Response(guestAccountId, partnerAccountId).ensureSuccessful()

    suspend fun getHostsV1(): GetHostsV1Response =
        getHostsV1Response().ensureSuccessful()

    /**
     * The reply is the AccountCreatedResponse shared by the register calls.
     */
    suspend fun postMspHostUserRegisterV1(body: PostMspHostRegisterV1Body): AccountCreatedResponse =
        postMspHostUserRegisterV1Response(body).ensureSuccessful()

    /**
     * GET /msp/v1/partner/register/skipped-guests per the override below.
     */
    suspend fun getSkippedGuestForRegisterV1(): GetSkippedGuestForRegisterV1Response =
        getSkippedGuestForRegisterV1Response().ensureSuccessful()

    suspend fun postSharedKeyV1(sharedKeySetModel: SharedKeySetModel) {
        // The model itself is sent as the request body; a 2xx status is the only result.
        postSharedKeyV1Response(sharedKeySetModel).ensureSuccessful()
    }

    suspend fun postGuestsSharedKeySetV1(body: PostGuestsSharedKeySetV1Body) {
        postGuestsSharedKeySetV1Response(body).ensureSuccessful()
    }

    /**
     * accountId fills {account_id} in /msp/v1/shared-key-set/guests/{account_id} on the override
     * below.
     */
    suspend fun deleteGuestsSharedKeySetV1(accountId: String) {
        deleteGuestsSharedKeySetV1Response(accountId).ensureSuccessful()
    }

    /**
     * Same shape as deleteGuestsSharedKeySetV1, but the override uses the /hosts/ path instead of
     * /guests/.
     */
    suspend fun deleteHostsSharedKeySetV1(accountId: String) {
        deleteHostsSharedKeySetV1Response(accountId).ensureSuccessful()
    }

    /**
     * guestAccountId fills /msp/v1/shared-key-set/{guest_account_id} on the override below.
     */
    suspend fun getSharedKeySetV1(
        guestAccountId: String,
    ): SharedKeySetResp = getSharedKeySetV1Response(guestAccountId).ensureSuccessful()

    suspend fun putTemporaryDataV1(body: PutTemporaryDataV1Body) {
        putTemporaryDataV1Response(body).ensureSuccessful()
    }

    /**
     * Read counterpart of deletePasswordWrapKeysV1; both overrides use /password/v1/keys.
     */
    suspend fun getPasswordWrapKeysV1(): PasswordWrapKeyResponse =
        getPasswordWrapKeysV1Response().ensureSuccessful()

    suspend fun deletePasswordWrapKeysV1() {
        // Takes no arguments; a 2xx status completes the call.
        deletePasswordWrapKeysV1Response().ensureSuccessful()
    }

    /**
     * From here on, each override passes its arguments unchanged to delegate and returns the
     * Response untouched, with no status check; a caller using these directly must check
     * isSuccessful itself.
     */
    @DELETE("/api/v1/accounts")
    override suspend fun deleteAccountByIdv1Response(
        @Body body: DeleteAccountByIdv1Body,
    ): Response<Unit> = delegate.deleteAccountByIdv1Response(body)

    @DELETE("/api/v1/activation-codes")
    override suspend fun deleteActivationCodesV1Response(
        @Body body: DeleteActivationCodesV1Body,
    ): Response<Unit> = delegate.deleteActivationCodesV1Response(body)

    @DELETE("/api/v1/webauthn/authenticator")
    override suspend fun deleteAuthenticatorV1Response(
        @Body body: DeleteAuthenticatorV1Body,
    ): Response<Unit> = delegate.deleteAuthenticatorV1Response(body)

    /**
     * accountId is passed to delegate unchanged; the wrapper deleteC2UserByIdv1 is what turns a
     * failed status into HttpException.
     */
    @DELETE("/api/v1/accounts/c2/{account_id}")
    override suspend fun deleteC2UserByIdv1Response(
        @Path("account_id") accountId: String,
    ): Response<Unit> = delegate.deleteC2UserByIdv1Response(accountId)

    @DELETE("/api/v1/device/credentials")
    override suspend fun deleteDeviceCredentialsV1Response(
        @Body body: DeleteDeviceCredentialsV1Body,
    ): Response<Unit> = delegate.deleteDeviceCredentialsV1Response(body)

    @DELETE("/msp/v1/shared-key-set/guests/{account_id}")
    override suspend fun deleteGuestsSharedKeySetV1Response(
        @Path("account_id") accountId: String,
    ): Response<Unit> = delegate.deleteGuestsSharedKeySetV1Response(accountId)

    @DELETE("/msp/v1/shared-key-set/hosts/{account_id}")
    override suspend fun deleteHostsSharedKeySetV1Response(
        @Path("account_id") accountId: String,
    ): Response<Unit> = delegate.deleteHostsSharedKeySetV1Response(accountId)

    /**
     * Both ids are passed in partner-then-guest order, the same order the annotated path names
     * them.
     */
    @DELETE("/internal/v1/msp/shared-key-set/hosts/{partner_account_id}/guests/{guest_account_id}")
    override suspend fun deleteInternalSharedKeySetV1Response(
        @Path("partner_account_id") partnerAccountId: String,
        @Path("guest_account_id") guestAccountId: String,
    ): Response<Unit> = delegate.deleteInternalSharedKeySetV1Response(partnerAccountId, guestAccountId)

    @DELETE("/password/v1/keys")
    override suspend fun deletePasswordWrapKeysV1Response(): Response<Unit> = delegate.deletePasswordWrapKeysV1Response()

    @GET("/api/v1/accounts")
    override suspend fun getAccountV1Response(): Response<AccountGetResponse> = delegate.getAccountV1Response()

    /**
     * v2 account read; its type differs from the v1 getAccountV1Response above.
     */
    @GET("/api/v2/accounts")
    override suspend fun getAccountV2Response(): Response<AccountGetV2Response> = delegate.getAccountV2Response()

    @GET("/api/v1/activation-codes/verify/{id}")
    override suspend fun getActivationCodeVerifyV1Response(
        @Path("id") id: String,
    ): Response<Unit> = delegate.getActivationCodeVerifyV1Response(id)

    @GET("/api/v1/activation-codes/c2-user-key-set/{id}")
    override suspend fun getActivationCodesC2UserKeySetV1Response(
        @Path("id") id: String,
    ): Response<GetActivationCodesC2UserKeySetV1Response> =
        delegate.getActivationCodesC2UserKeySetV1Response(id)

    /**
     * Same response type as getActivationCodesPublicKeyV1Response below, but a separate c2user
     * path.
     */
    @GET("/api/v1/c2user/activation-codes/publickey")
    override suspend fun getActivationCodesPublicKeyByC2UserV1Response(): Response<GetActivationCodesPublicKeyV1Response> =
        delegate.getActivationCodesPublicKeyByC2UserV1Response()

    @GET("/api/v1/activation-codes/publickey")
    override suspend fun getActivationCodesPublicKeyV1Response(): Response<GetActivationCodesPublicKeyV1Response> =
        delegate.getActivationCodesPublicKeyV1Response()

    @GET("/api/v1/activation-codes/updated-time")
    override suspend fun getActivationCodesUpdatedTimeV1Response(): Response<AccountGetUpdatedTimeResponse> =
        delegate.getActivationCodesUpdatedTimeV1Response()

    @GET("/api/v1/activation-codes/code")
    override suspend fun getActivationCodesV1Response(): Response<GetActivationCodesV1Response> =
        delegate.getActivationCodesV1Response()

    @GET("/api/v1/activation-codes")
    override suspend fun getActivationCodesWithKeySetListV1Response(): Response<GetActivationCodesWithKeySetListV1Response> =
        delegate.getActivationCodesWithKeySetListV1Response()

    /**
     * xC2KeyRpOrigin is forwarded as is, including null.
     */
    @GET("/api/v1/accounts/authentication-method")
    override suspend fun getAuthenticationMethodV1Response(
        @Header("X-C2Key-RPOrigin") xC2KeyRpOrigin: String?,
    ): Response<GetAuthenticationMethodV1Response> = delegate.getAuthenticationMethodV1Response(xC2KeyRpOrigin)

    @GET("/api/v1/webauthn/authenticators")
    override suspend fun getAuthenticatorsV1Response(): Response<List<AuthenticatorResponseBody>> =
        delegate.getAuthenticatorsV1Response()

    @GET("/api/v1/accounts/c2/pre-shared-keys")
    override suspend fun getC2UserPreSharedKeysV1Response(): Response<C2UserPreSharedKeyStatusResponse> =
        delegate.getC2UserPreSharedKeysV1Response()

    /**
     * Path holds guest first and partner second; the internal variant below uses the same order.
     */
    @GET("/msp/v1/guest/{guest_account_id}/partner/{partner_account_id}/shared-key-status")
    override suspend fun getGuestSharedKeyStatusByPartnerV1Response(
        @Path("guest_account_id") guestAccountId: String,
        @Path("partner_account_id") partnerAccountId: String,
    ): Response<GuestSharedKeyStatusByPartnerResponse> =
        delegate.getGuestSharedKeyStatusByPartnerV1Response(guestAccountId, partnerAccountId)

    @GET("/msp/v1/guest/shared-key-status")
    override suspend fun getGuestSharedKeyStatusV1Response(): Response<List<SharedKeySetStatusResp>> =
        delegate.getGuestSharedKeyStatusV1Response()

    @GET("/msp/v1/hosts")
    override suspend fun getHostsV1Response(): Response<GetHostsV1Response> = delegate.getHostsV1Response()

    @GET("/internal/v1/msp/guest/{guest_account_id}/partner/{partner_account_id}/shared-key-status")
    override suspend fun getInternalGuestSharedKeyStatusByPartnerV1Response(
        @Path("guest_account_id") guestAccountId: String,
        @Path("partner_account_id") partnerAccountId: String,
    ): Response<GuestSharedKeyStatusByPartnerResponse> =
        delegate.getInternalGuestSharedKeyStatusByPartnerV1Response(guestAccountId, partnerAccountId)

    @GET("/internal/v1/msp/guest/shared-key-status")
    override suspend fun getInternalGuestSharedKeyStatusV1Response(
        @Header("X-Syno-Uid") xSynoUid: String?,
    ): Response<List<SharedKeySetStatusResp>> = delegate.getInternalGuestSharedKeyStatusV1Response(xSynoUid)

    /**
     * The first three values are non-null and the last two nullable; all five pass to delegate in
     * declaration order.
     */
    @GET("/internal/v1/account/key-set-ids/{account_id}")
    override suspend fun getKeySetIdListV1Response(
        @Path("account_id") accountId: String,
        @Header("X-Syno-Uid") xSynoUid: String,
        @Header("X-C2Key-Region") xC2KeyRegion: String,
        @Header("X-Syno-HMAC") xSynoHmac: String?,
        @Header("X-Syno-Service") xSynoService: String?,
    ): Response<GetKeySetIdListResponse> =
        delegate.getKeySetIdListV1Response(accountId, xSynoUid, xC2KeyRegion, xSynoHmac, xSynoService)

    @GET("/password/v1/keys")
    override suspend fun getPasswordWrapKeysV1Response(): Response<PasswordWrapKeyResponse> =
        delegate.getPasswordWrapKeysV1Response()

    /**
     * Both query values pass to delegate unchanged; the wrapper getPreAssertionV1 calls this.
     */
    @GET("/api/v1/webauthn/pre-assertion")
    override suspend fun getPreAssertionV1Response(
        @Query("user_verification") userVerification: GetPreAssertionV1UserVerification,
        @Query("disallowed_authenticator_id") disallowedAuthenticatorId: String?,
    ): Response<GetPreAssertionV1Response> =
        delegate.getPreAssertionV1Response(userVerification, disallowedAuthenticatorId)

    @GET("/api/v1/accounts/pre-register")
    override suspend fun getPreRegisterV1Response(): Response<PreRegisterV1ResponseBody> =
        delegate.getPreRegisterV1Response()

    @GET("/api/v2/accounts/pre-register")
    override suspend fun getPreRegisterV2Response(): Response<PreRegisterV2ResponseBody> =
        delegate.getPreRegisterV2Response()

    @GET("/api/v1/accounts/pre-verify")
    override suspend fun getPreVerifyV1Response(): Response<PreVerifyV1Response> = delegate.getPreVerifyV1Response()

    @GET("/api/v2/accounts/pre-verify")
    override suspend fun getPreVerifyV2Response(): Response<PreVerifyV2Response> = delegate.getPreVerifyV2Response()

    /**
     * Both headers are nullable, so callers may leave either out.
     */
    @GET("/api/v1/accounts/publickey/{account_id}")
    override suspend fun getPublicKeyByIdv1Response(
        @Path("account_id") accountId: String,
        @Header("X-Syno-Uid") xSynoUid: String?,
        @Header("X-C2Key-Region") xC2KeyRegion: String?,
    ): Response<PublicKeyGetResponse> = delegate.getPublicKeyByIdv1Response(accountId, xSynoUid, xC2KeyRegion)

    @GET("/api/v1/recovery-keys/pre-verify")
    override suspend fun getRecoveryKeyPreVerifyV1Response(): Response<PreVerifyV1Response> =
        delegate.getRecoveryKeyPreVerifyV1Response()

    @GET("/api/v2/recovery-keys/pre-verify")
    override suspend fun getRecoveryKeyPreVerifyV2Response(): Response<PreVerifyV2Response> =
        delegate.getRecoveryKeyPreVerifyV2Response()

    @GET("/api/v1/recovery-keys/updated-time")
    override suspend fun getRecoveryKeyUpdatedTimeV1Response(): Response<RecoveryKeyGetUpdatedTimeResponse> =
        delegate.getRecoveryKeyUpdatedTimeV1Response()

    @GET("/api/v1/reset-codes/c2-user-key-set/{id}")
    override suspend fun getResetCodesC2UserKeySetV1Response(
        @Path("id") id: String,
    ): Response<GetResetCodesC2UserKeySetV1Response> = delegate.getResetCodesC2UserKeySetV1Response(id)

    @GET("/api/v1/reset-codes/updated-time/c2/{account_id}")
    override suspend fun getResetCodesUpdatedTimeV1Response(
        @Path("account_id") accountId: String,
    ): Response<GetResetCodesUpdatedTimeV1Response> = delegate.getResetCodesUpdatedTimeV1Response(accountId)

    @GET("/api/v1/reset-codes/verify/{id}")
    override suspend fun getResetCodesVerifyV1Response(
        @Path("id") id: String,
    ): Response<Unit> = delegate.getResetCodesVerifyV1Response(id)

    @GET("/api/v1/reset-codes/c2/{account_id}")
    override suspend fun getResetCodesWithKeySetListV1Response(
        @Path("account_id") accountId: String,
    ): Response<GetResetCodesWithKeySetListV1Response> = delegate.getResetCodesWithKeySetListV1Response(accountId)

    @GET("/msp/v1/shared-key-set/{guest_account_id}")
    override suspend fun getSharedKeySetV1Response(
        @Path("guest_account_id") guestAccountId: String,
    ): Response<SharedKeySetResp> = delegate.getSharedKeySetV1Response(guestAccountId)

    @GET("/msp/v1/partner/register/skipped-guests")
    override suspend fun getSkippedGuestForRegisterV1Response(): Response<GetSkippedGuestForRegisterV1Response> =
        delegate.getSkippedGuestForRegisterV1Response()

    /**
     * The only route here outside the /api, /msp, /internal and /password prefixes; getSpec calls
     * it and discards the body.
     */
    @GET("/.spec")
    override suspend fun getSpecResponse(): Response<Unit> = delegate.getSpecResponse()

    @GET("/api/v1/accounts/updated-time")
    override suspend fun getUpdatedTimeV1Response(): Response<AccountGetUpdatedTimeResponse> =
        delegate.getUpdatedTimeV1Response()

    /**
     * Internal delete with the same five-value order as getKeySetIdListV1Response; the result goes
     * back to internalDeleteC2UserByIdv1 for the status check.
     */
    @DELETE("/internal/v1/accounts/c2/{account_id}")
    override suspend fun internalDeleteC2UserByIdv1Response(
        @Path("account_id") accountId: String,
        @Header("X-Syno-Uid") xSynoUid: String,
        @Header("X-C2Key-Region") xC2KeyRegion: String,
        @Header("X-Syno-HMAC") xSynoHmac: String?,
        @Header("X-Syno-Service") xSynoService: String?,
    ): Response<Unit> =
        delegate.internalDeleteC2UserByIdv1Response(accountId, xSynoUid, xC2KeyRegion, xSynoHmac, xSynoService)
}

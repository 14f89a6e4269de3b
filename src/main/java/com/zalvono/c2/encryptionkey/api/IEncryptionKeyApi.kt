/*
 * Declares a set of HTTP endpoints as Retrofit suspend functions, one per route, spread over /api,
 * /msp, /internal and /password prefixes plus a lone /.spec path. Each method's annotation fixes
 * the verb and path, its @Path, @Query, @Header and @Body parameters fill in the request, and its
 * declared Response type tells the converter what to parse from the reply. The methods share no
 * state and impose no call order on each other; callers read the status and body from the Response
 * they get back. Several routes come as v1 and v2 pairs, or as /api and /internal twins, that
 * return the same body type.
 */
package com.zalvono.c2.encryptionkey.api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

// Every endpoint has a default body that throws, so implementations only override what they need.
interface IEncryptionKeyApi {

    /**
     * Every path here starts with a slash, so Retrofit resolves it against the host root of the
     * base URL: with a base URL path of /x/, this call goes to /api/v1/accounts, not
     * /x/api/v1/accounts.
     */
    @DELETE("/api/v1/accounts")
    suspend fun deleteAccountByIdv1Response(
        @Body body: DeleteAccountByIdv1Body,
    ): Response<Unit> = throw NotImplementedError()

    /**
     * As suspend functions, these calls throw when the transport fails (no connection, timeout)
     * instead of returning a Response, while an HTTP error status still comes back as a Response
     * whose body() is null.
     */
    @DELETE("/api/v1/activation-codes")
    suspend fun deleteActivationCodesV1Response(
        @Body body: DeleteActivationCodesV1Body,
    ): Response<Unit> = throw NotImplementedError()

    /**
     * Cancelling the calling coroutine cancels the underlying HTTP call, so a caller that times
     * out or leaves scope does not leave the request running.
     */
    @DELETE("/api/v1/webauthn/authenticator")
    suspend fun deleteAuthenticatorV1Response(
        @Body body: DeleteAuthenticatorV1Body,
    ): Response<Unit> = throw NotImplementedError()

    /**
     * The account id is URL-encoded into a single path segment, so a value of a/b is sent as
     * a%2Fb; with a Unit return type the reply body is discarded and only status and headers
     * remain.
     */
    @DELETE("/api/v1/accounts/c2/{account_id}")
    suspend fun deleteC2UserByIdv1Response(
        @Path("account_id") accountId: String,
    ): Response<Unit> = throw NotImplementedError()

    @DELETE("/api/v1/device/credentials")
    suspend fun deleteDeviceCredentialsV1Response(
        @Body body: DeleteDeviceCredentialsV1Body,
    ): Response<Unit> = throw NotImplementedError()

    /**
     * The guests and hosts shared-key-set deletes differ only in that one path segment before the
     * account id.
     */
    @DELETE("/msp/v1/shared-key-set/guests/{account_id}")
    suspend fun deleteGuestsSharedKeySetV1Response(
        @Path("account_id") accountId: String,
    ): Response<Unit> = throw NotImplementedError()

    @DELETE("/msp/v1/shared-key-set/hosts/{account_id}")
    suspend fun deleteHostsSharedKeySetV1Response(
        @Path("account_id") accountId: String,
    ): Response<Unit> = throw NotImplementedError()

    @DELETE("/internal/v1/msp/shared-key-set/hosts/{partner_account_id}/guests/{guest_account_id}")
    suspend fun deleteInternalSharedKeySetV1Response(
        @Path("partner_account_id") partnerAccountId: String,
        @Path("guest_account_id") guestAccountId: String,
    ): Response<Unit> = throw NotImplementedError()

    /**
     * v1 and v2 of the account read hit different paths and parse into different body types, so
     * switching versions also means switching the type read from body().
     */
    @GET("/api/v1/accounts")
    suspend fun getAccountV1Response(): Response<AccountGetResponse> = throw NotImplementedError()

    @GET("/api/v2/accounts")
    suspend fun getAccountV2Response(): Response<AccountGetV2Response> = throw NotImplementedError()

    /**
     * With a Unit body, the outcome of this verify is read from the status alone, for example
     * isSuccessful, which is true for codes 200 through 299.
     */
    @GET("/api/v1/activation-codes/verify/{id}")
    suspend fun getActivationCodeVerifyV1Response(
        @Path("id") id: String,
    ): Response<Unit> = throw NotImplementedError()

    @GET("/api/v1/activation-codes/c2-user-key-set/{id}")
    suspend fun getActivationCodesC2UserKeySetV1Response(
        @Path("id") id: String,
    ): Response<GetActivationCodesC2UserKeySetV1Response> = throw NotImplementedError()

    /**
     * Returns the same type as the next route, reached under /c2user rather than directly under
     * activation-codes, so one parser serves both.
     */
    @GET("/api/v1/c2user/activation-codes/publickey")
    suspend fun getActivationCodesPublicKeyByC2UserV1Response(): Response<GetActivationCodesPublicKeyV1Response> = throw NotImplementedError()

    @GET("/api/v1/activation-codes/publickey")
    suspend fun getActivationCodesPublicKeyV1Response(): Response<GetActivationCodesPublicKeyV1Response> = throw NotImplementedError()

    /**
     * Shares AccountGetUpdatedTimeResponse with the account updated-time route further down, so
     * both replies must keep one shape for the converter.
     */
    @GET("/api/v1/activation-codes/updated-time")
    suspend fun getActivationCodesUpdatedTimeV1Response(): Response<AccountGetUpdatedTimeResponse> = throw NotImplementedError()

    @GET("/api/v1/activation-codes/code")
    suspend fun getActivationCodesV1Response(): Response<GetActivationCodesV1Response> = throw NotImplementedError()

    @GET("/api/v1/activation-codes")
    suspend fun getActivationCodesWithKeySetListV1Response(): Response<GetActivationCodesWithKeySetListV1Response> = throw NotImplementedError()

    /**
     * Retrofit leaves a header out of the request when its value is null, so passing null sends no
     * X-C2Key-RPOrigin header at all rather than an empty one.
     */
    @GET("/api/v1/accounts/authentication-method")
    suspend fun getAuthenticationMethodV1Response(
        @Header("X-C2Key-RPOrigin") xC2KeyRpOrigin: String?,
    ): Response<GetAuthenticationMethodV1Response> = throw NotImplementedError()

    /**
     * The body parses as a list, but body() is null for non-2xx replies, so callers have to check
     * success before treating a missing list as empty.
     */
    @GET("/api/v1/webauthn/authenticators")
    suspend fun getAuthenticatorsV1Response(): Response<List<AuthenticatorResponseBody>> = throw NotImplementedError()

    @GET("/api/v1/accounts/c2/pre-shared-keys")
    suspend fun getC2UserPreSharedKeysV1Response(): Response<C2UserPreSharedKeyStatusResponse> = throw NotImplementedError()

    /**
     * Path order here is guest then partner, the reverse of the internal shared-key-set delete
     * above, which takes the partner id first.
     */
    @GET("/msp/v1/guest/{guest_account_id}/partner/{partner_account_id}/shared-key-status")
    suspend fun getGuestSharedKeyStatusByPartnerV1Response(
        @Path("guest_account_id") guestAccountId: String,
        @Path("partner_account_id") partnerAccountId: String,
    ): Response<GuestSharedKeyStatusByPartnerResponse> = throw NotImplementedError()

    @GET("/msp/v1/guest/shared-key-status")
    suspend fun getGuestSharedKeyStatusV1Response(): Response<List<SharedKeySetStatusResp>> = throw NotImplementedError()

    @GET("/msp/v1/hosts")
    suspend fun getHostsV1Response(): Response<GetHostsV1Response> = throw NotImplementedError()

    /**
     * Internal twin of the guest-by-partner status route: same path shape under /internal/v1/msp
     * and the same response type.
     */
    @GET("/internal/v1/msp/guest/{guest_account_id}/partner/{partner_account_id}/shared-key-status")
    suspend fun getInternalGuestSharedKeyStatusByPartnerV1Response(
        @Path("guest_account_id") guestAccountId: String,
        @Path("partner_account_id") partnerAccountId: String,
    ): Response<GuestSharedKeyStatusByPartnerResponse> = throw NotImplementedError()

    /**
     * Same list result as the /msp guest status route, plus an optional X-Syno-Uid header that is
     * dropped when null.
     */
    @GET("/internal/v1/msp/guest/shared-key-status")
    suspend fun getInternalGuestSharedKeyStatusV1Response(
        @Header("X-Syno-Uid") xSynoUid: String?,
    ): Response<List<SharedKeySetStatusResp>> = throw NotImplementedError()

    /**
     * Uid and region are non-null String, so Kotlin rejects null for them at compile time, while
     * HMAC and service are nullable and omitted when null; internalDeleteC2UserByIdv1Response
     * takes the same four headers with the same nullability.
     */
    @GET("/internal/v1/account/key-set-ids/{account_id}")
    suspend fun getKeySetIdListV1Response(
        @Path("account_id") accountId: String,
        @Header("X-Syno-Uid") xSynoUid: String,
        @Header("X-C2Key-Region") xC2KeyRegion: String,
        @Header("X-Syno-HMAC") xSynoHmac: String?,
        @Header("X-Syno-Service") xSynoService: String?,
    ): Response<GetKeySetIdListResponse> = throw NotImplementedError()

    /**
     * Both /password routes use the one path /password/v1/keys and differ only by verb: DELETE
     * discards the reply, GET parses it into PasswordWrapKeyResponse.
     */
    @DELETE("/password/v1/keys")
    suspend fun deletePasswordWrapKeysV1Response(): Response<Unit> = throw NotImplementedError()

    @GET("/password/v1/keys")
    suspend fun getPasswordWrapKeysV1Response(): Response<PasswordWrapKeyResponse> = throw NotImplementedError()

    /**
     * The enum is turned into query text by Retrofit's string conversion, and a null
     * disallowedAuthenticatorId drops that query parameter entirely instead of sending it empty.
     */
    @GET("/api/v1/webauthn/pre-assertion")
    suspend fun getPreAssertionV1Response(
        @Query("user_verification") userVerification: GetPreAssertionV1UserVerification,
        @Query("disallowed_authenticator_id") disallowedAuthenticatorId: String?,
    ): Response<GetPreAssertionV1Response> = throw NotImplementedError()

    /**
     * The v1 and v2 pre-register and pre-verify reads take no parameters; only the path version
     * and the parsed body type change between them.
     */
    @GET("/api/v1/accounts/pre-register")
    suspend fun getPreRegisterV1Response(): Response<PreRegisterV1ResponseBody> = throw NotImplementedError()

    @GET("/api/v2/accounts/pre-register")
    suspend fun getPreRegisterV2Response(): Response<PreRegisterV2ResponseBody> = throw NotImplementedError()

    @GET("/api/v1/accounts/pre-verify")
    suspend fun getPreVerifyV1Response(): Response<PreVerifyV1Response> = throw NotImplementedError()

    @GET("/api/v2/accounts/pre-verify")
    suspend fun getPreVerifyV2Response(): Response<PreVerifyV2Response> = throw NotImplementedError()

    /**
     * Public key lookup with both headers optional; the internal form below adds HMAC and service
     * headers but returns the same PublicKeyGetResponse.
     */
    @GET("/api/v1/accounts/publickey/{account_id}")
    suspend fun getPublicKeyByIdv1Response(
        @Path("account_id") accountId: String,
        @Header("X-Syno-Uid") xSynoUid: String?,
        @Header("X-C2Key-Region") xC2KeyRegion: String?,
    ): Response<PublicKeyGetResponse> = throw NotImplementedError()

    /**
     * Recovery-key pre-verify reuses the account pre-verify types, PreVerifyV1Response here and
     * PreVerifyV2Response in the v2 route.
     */
    @GET("/api/v1/recovery-keys/pre-verify")
    suspend fun getRecoveryKeyPreVerifyV1Response(): Response<PreVerifyV1Response> = throw NotImplementedError()

    @GET("/api/v2/recovery-keys/pre-verify")
    suspend fun getRecoveryKeyPreVerifyV2Response(): Response<PreVerifyV2Response> = throw NotImplementedError()

    @GET("/api/v1/recovery-keys/updated-time")
    suspend fun getRecoveryKeyUpdatedTimeV1Response(): Response<RecoveryKeyGetUpdatedTimeResponse> = throw NotImplementedError()

    /**
     * Reset-code routes mirror the activation-code ones, with key set by id, verify by id and an
     * updated time, but the updated-time and list reads are keyed by an account id in the path.
     */
    @GET("/api/v1/reset-codes/c2-user-key-set/{id}")
    suspend fun getResetCodesC2UserKeySetV1Response(
        @Path("id") id: String,
    ): Response<GetResetCodesC2UserKeySetV1Response> = throw NotImplementedError()

    @GET("/api/v1/reset-codes/updated-time/c2/{account_id}")
    suspend fun getResetCodesUpdatedTimeV1Response(
        @Path("account_id") accountId: String,
    ): Response<GetResetCodesUpdatedTimeV1Response> = throw NotImplementedError()

    @GET("/api/v1/reset-codes/verify/{id}")
    suspend fun getResetCodesVerifyV1Response(
        @Path("id") id: String,
    ): Response<Unit> = throw NotImplementedError()

    @GET("/api/v1/reset-codes/c2/{account_id}")
    suspend fun getResetCodesWithKeySetListV1Response(
        @Path("account_id") accountId: String,
    ): Response<GetResetCodesWithKeySetListV1Response> = throw NotImplementedError()

    @GET("/msp/v1/shared-key-set/{guest_account_id}")
    suspend fun getSharedKeySetV1Response(
        @Path("guest_account_id") guestAccountId: String,
    ): Response<SharedKeySetResp> = throw NotImplementedError()

    @GET("/msp/v1/partner/register/skipped-guests")
    suspend fun getSkippedGuestForRegisterV1Response(): Response<GetSkippedGuestForRegisterV1Response> = throw NotImplementedError()

    /**
     * The only route outside the versioned prefixes; its body is discarded, so the call yields
     * only status and headers.
     */
    @GET("/.spec")
    suspend fun getSpecResponse(): Response<Unit> = throw NotImplementedError()

    @GET("/api/v1/accounts/updated-time")
    suspend fun getUpdatedTimeV1Response(): Response<AccountGetUpdatedTimeResponse> = throw NotImplementedError()

    /**
     * Unlike the /api delete of the same account path, which takes only the path id, this internal
     * delete needs uid and region headers at compile time.
     */
    @DELETE("/internal/v1/accounts/c2/{account_id}")
    suspend fun internalDeleteC2UserByIdv1Response(
        @Path("account_id") accountId: String,
        @Header("X-Syno-Uid") xSynoUid: String,
        @Header("X-C2Key-Region") xC2KeyRegion: String,
        @Header("X-Syno-HMAC") xSynoHmac: String?,
        @Header("X-Syno-Service") xSynoService: String?,
    ): Response<Unit> = throw NotImplementedError()

    @DELETE("/internal/v1/webauthn/{account_id}/credentials")
    suspend fun internalDeleteCredentialsV1Response(
        @Path("account_id") accountId: String,
        @Body body: InternalDeleteCredentialsV1Body,
        @Header("X-Syno-Uid") xSynoUid: String,
    ): Response<Unit> = throw NotImplementedError()

    @GET("/internal/v1/accounts/publickey/{account_id}")
    suspend fun internalGetPublicKeyByIdv1Response(
        @Path("account_id") accountId: String,
        @Header("X-Syno-Uid") xSynoUid: String?,
        @Header("X-C2Key-Region") xC2KeyRegion: String?,
        @Header("X-Syno-HMAC") xSynoHmac: String?,
        @Header("X-Syno-Service") xSynoService: String?,
    ): Response<PublicKeyGetResponse> = throw NotImplementedError()

    /**
     * Although named get, this is a POST: the criteria go in the serialized body and the
     * excluded-credential list is parsed from the reply, with the uid header optional.
     */
    @POST("/internal/v1/webauthn/get-excluded-list")
    suspend fun internalPostGetExcludeCredentialListV1Response(
        @Body body: InternalPostGetExcludeCredentialListV1Body,
        @Header("X-Syno-Uid") xSynoUid: String?,
    ): Response<InternalPostGetExcludeCredentialListV1Response> = throw NotImplementedError()

    /**
     * This PATCH, the region-scoped PATCH below and the PUT further down all parse into
     * PutActivationCodesV1Response, so a change to that type affects all three.
     */
    @PATCH("/api/v1/c2user/activation-codes")
    suspend fun patchActivationCodesByC2UserV1Response(
        @Body body: PatchActivationCodesByC2UserV1Body,
    ): Response<PutActivationCodesV1Response> = throw NotImplementedError()

    @PATCH("/api/v1/activation-codes/c2-user-pre-shared-keys")
    suspend fun patchActivationCodesC2UserPreSharedKeysV1Response(
        @Body body: C2UserPreSharedKeyWithKeyId,
    ): Response<Unit> = throw NotImplementedError()

    @PATCH("/api/v1/activation-codes/disabled")
    suspend fun patchActivationCodesDisabledByIdv1Response(): Response<Unit> = throw NotImplementedError()

    @PATCH("/api/v1/activation-codes")
    suspend fun patchActivationCodesV1Response(
        @Body body: PatchActivationCodesV1Body,
        @Header("X-C2Key-Region") xC2KeyRegion: String,
    ): Response<PutActivationCodesV1Response> = throw NotImplementedError()

    /**
     * Each of the four webauthn PATCH routes takes its own body type and returns Unit, so each
     * result is read from the status code only.
     */
    @PATCH("/api/v1/webauthn/authenticator/name")
    suspend fun patchAuthenticatorNameV1Response(
        @Body body: PatchAuthenticatorNameV1Body,
    ): Response<Unit> = throw NotImplementedError()

    @PATCH("/api/v1/webauthn/credential/invalid")
    suspend fun patchCredentialInvalidV1Response(
        @Body body: PatchCredentialInvalidV1Body,
    ): Response<Unit> = throw NotImplementedError()

    @PATCH("/api/v1/webauthn/credential/platform")
    suspend fun patchCredentialPlatformV1Response(
        @Body body: PatchCredentialPlatformV1Body,
    ): Response<Unit> = throw NotImplementedError()

    @PATCH("/api/v1/webauthn/credential/status")
    suspend fun patchCredentialStatusV1Response(
        @Body body: PatchCredentialStatusV1Body,
    ): Response<Unit> = throw NotImplementedError()

    @POST("/api/v1/activation-codes")
    suspend fun postActivationCodesV1Response(
        @Body body: PostActivationCodesV1Body,
    ): Response<PostActivationCodesV1Response> = throw NotImplementedError()

    /**
     * Assertion and the c2user get-credential-data route both parse into PostAssertionV1Response.
     */
    @POST("/api/v1/webauthn/assertion")
    suspend fun postAssertionV1Response(
        @Body body: PostAssertionV1Body,
    ): Response<PostAssertionV1Response> = throw NotImplementedError()

    @POST("/api/v1/webauthn/c2user/get-credential-data")
    suspend fun postC2UserGetCredentialDataV1Response(
        @Body body: PostC2UserGetCredentialDataV1Body,
    ): Response<PostAssertionV1Response> = throw NotImplementedError()

    /**
     * An internal list query sent as a POST: the body carries the selection and the uid header is
     * optional.
     */
    @POST("/internal/v1/accounts/c2-user-list")
    suspend fun postC2UserListV1Response(
        @Body body: PostC2UserListV1Body,
        @Header("X-Syno-Uid") xSynoUid: String?,
    ): Response<PostC2UserListV1Response> = throw NotImplementedError()

    /**
     * The region header is optional here, while the activation-code PATCH and PUT require it.
     */
    @POST("/api/v1/accounts/c2/pre-shared-keys")
    suspend fun postC2UserPreSharedKeysV1Response(
        @Body body: PostC2UserPreSharedKeysV1Body,
        @Header("X-C2Key-Region") xC2KeyRegion: String?,
    ): Response<Unit> = throw NotImplementedError()

    /**
     * The c2-user re-key, re-register and register, the /api v1 and v2 register and re-register,
     * the syno-user routes and the MSP partner register all parse into AccountCreatedResponse.
     */
    @POST("/api/v1/accounts/c2/re-key")
    suspend fun postC2UserReKeyV1Response(
        @Body body: PostC2UserReKeyV1Body,
    ): Response<AccountCreatedResponse> = throw NotImplementedError()

    @POST("/api/v1/accounts/c2/re-register")
    suspend fun postC2UserReRegisterV1Response(
        @Body body: PostC2UserReRegisterBody,
    ): Response<AccountCreatedResponse> = throw NotImplementedError()

    @POST("/api/v1/accounts/c2/register")
    suspend fun postC2UserRegisterV1Response(
        @Body body: PostC2UserRegisterV1Body,
    ): Response<AccountCreatedResponse> = throw NotImplementedError()

    /**
     * Reset-code pre-re-register and guest pre-re-register share ResetCodePreReRegisterResponse.
     */
    @POST("/api/v1/reset-codes/pre-re-register")
    suspend fun postC2UserResetCodePreReRegisterV1Response(
        @Body body: PostC2UserResetCodePreReRegisterV1Body,
    ): Response<ResetCodePreReRegisterResponse> = throw NotImplementedError()

    @POST("/api/v1/webauthn/c2user/set-credential")
    suspend fun postC2UserSetCredentialV1Response(
        @Body body: PostC2UserSetCredentialV1Body,
    ): Response<PostMakeCredentialV1ResponseBody> = throw NotImplementedError()

    @POST("/msp/v1/guest/check-temporary-key")
    suspend fun postCheckTemporaryKeyV1Response(
        @Body body: PostCheckTemporaryKeyV1Body,
    ): Response<Unit> = throw NotImplementedError()

    @POST("/api/v1/device/assertion/c2key")
    suspend fun postDeviceCredentialAssertionForC2KeyV1Response(): Response<PostDeviceCredentialAssertionForC2KeyV1Response> = throw NotImplementedError()

    @POST("/api/v1/device/assertion/pre-shared-key")
    suspend fun postDeviceCredentialAssertionForC2UserPskv1Response(): Response<PostDeviceCredentialAssertionForC2UserPskv1Response> = throw NotImplementedError()

    @POST("/api/v1/device/pre-assertion")
    suspend fun postDeviceCredentialPreAssertionV1Response(): Response<PostDeviceCredentialPreAssertionV1Response> = throw NotImplementedError()

    @POST("/api/v1/auth/get-fork-token")
    suspend fun postGetAuthForkTokenV1Response(
        @Body body: PostGetAuthForkTokenV1Body,
    ): Response<PostGetAuthForkTokenV1Response> = throw NotImplementedError()

    @POST("/api/v1/accounts/get-recovery-key")
    suspend fun postGetRecoveryKeyV1Response(
        @Body body: PostGetRecoveryKeyV1Body,
    ): Response<GetRecoveryKeyResponse> = throw NotImplementedError()

    /**
     * Secret get and save are both POSTs with typed bodies; get carries its lookup in the body
     * rather than in the URL.
     */
    @POST("/api/v1/secrets/get")
    suspend fun postGetSecretV1Response(
        @Body body: PostGetSecretV1Body,
    ): Response<PostGetSecretV1Response> = throw NotImplementedError()

    @POST("/msp/v1/guest/pre-re-register")
    suspend fun postGuestPreReRegisterV1Response(
        @Body body: PostGuestPreReRegisterV1Body,
    ): Response<ResetCodePreReRegisterResponse> = throw NotImplementedError()

    @POST("/msp/v1/guest/pre-register")
    suspend fun postGuestPreRegisterV1Response(
        @Body body: PostGuestPreRegisterV1Body,
    ): Response<PostGuestPreRegisterResponse> = throw NotImplementedError()

    /**
     * Posts the guests shared-key set and discards the reply; its path matches the guests delete,
     * which adds an account id segment.
     */
    @POST("/msp/v1/shared-key-set/guests")
    suspend fun postGuestsSharedKeySetV1Response(
        @Body body: PostGuestsSharedKeySetV1Body,
    ): Response<Unit> = throw NotImplementedError()

    /**
     * Make-credential and c2user set-credential both return PostMakeCredentialV1ResponseBody.
     */
    @POST("/api/v1/webauthn/make-credential")
    suspend fun postMakeCredentialV1Response(
        @Body body: PostMakeCredentialV1Body,
    ): Response<PostMakeCredentialV1ResponseBody> = throw NotImplementedError()

    @POST("/api/v1/device/make-credential/c2key")
    suspend fun postMakeDeviceCredentialForC2KeyV1Response(
        @Body body: PostMakeDeviceCredentialForC2KeyV1Body,
    ): Response<PostMakeDeviceCredentialForC2KeyV1Response> = throw NotImplementedError()

    @POST("/api/v1/device/make-credential/pre-shared-key")
    suspend fun postMakeDeviceCredentialForC2UserPskv1Response(
        @Body body: PostMakeDeviceCredentialForC2UserPskv1Body,
    ): Response<PostMakeDeviceCredentialForC2UserPskv1Response> = throw NotImplementedError()

    @POST("/msp/v1/partner/register")
    suspend fun postMspHostUserRegisterV1Response(
        @Body body: PostMspHostRegisterV1Body,
    ): Response<AccountCreatedResponse> = throw NotImplementedError()

    @POST("/api/v1/webauthn/pre-make-credential")
    suspend fun postPreMakeCredentialV1Response(
        @Body body: PostPreMakeCredentialV1Body,
    ): Response<PostPreMakeCredentialV1Response> = throw NotImplementedError()

    @POST("/api/v1/device/pre-make-credential")
    suspend fun postPreMakeDeviceCredentialV1Response(
        @Body body: PostPreMakeDeviceCredentialV1Body,
    ): Response<PostPreMakeDeviceCredentialV1Response> = throw NotImplementedError()

    /**
     * v1 pre-re-register posts an empty body while v2 sends PostPreReRegisterV2Body; the
     * recovery-key pre-re-register pair below follows the same split.
     */
    @POST("/api/v1/accounts/pre-re-register")
    suspend fun postPreReRegisterV1Response(): Response<PreReRegisterV1ResponseBody> = throw NotImplementedError()

    @POST("/api/v2/accounts/pre-re-register")
    suspend fun postPreReRegisterV2Response(
        @Body body: PostPreReRegisterV2Body,
    ): Response<PreReRegisterV2ResponseBody> = throw NotImplementedError()

    @POST("/api/v1/accounts/key-set/pre-verify")
    suspend fun postPreVerifyByKeySetV1Response(): Response<PreVerifyByKeySetV1Response> = throw NotImplementedError()

    @POST("/api/v1/accounts/publickey-search")
    suspend fun postPublicKeySearchV1Response(
        @Body body: PostPublicKeySearchV1Body,
    ): Response<PublicKeyPostSearchResponse> = throw NotImplementedError()

    @POST("/api/v1/accounts/re-register")
    suspend fun postReRegisterV1Response(
        @Body body: PostReRegisterV1Body,
    ): Response<AccountCreatedResponse> = throw NotImplementedError()

    @POST("/api/v2/accounts/re-register")
    suspend fun postReRegisterV2Response(
        @Body body: PostReRegisterV2Body,
    ): Response<AccountCreatedResponse> = throw NotImplementedError()

    @POST("/api/v1/recovery-keys/pre-re-register")
    suspend fun postRecoveryKeyPreReRegisterV1Response(): Response<RecoveryPreReRegisterV1ResponseBody> = throw NotImplementedError()

    @POST("/api/v2/recovery-keys/pre-re-register")
    suspend fun postRecoveryKeyPreReRegisterV2Response(
        @Body body: PostRecoveryKeyPreReRegisterV2Body,
    ): Response<RecoveryPreReRegisterV2ResponseBody> = throw NotImplementedError()

    /**
     * Both recovery-key verify versions return Unit, so the caller learns the outcome from the
     * status code alone.
     */
    @POST("/api/v1/recovery-keys/verify")
    suspend fun postRecoveryKeyVerifyV1Response(
        @Body body: PostRecoveryKeyVerifyV1Body,
    ): Response<Unit> = throw NotImplementedError()

    @POST("/api/v2/recovery-keys/verify")
    suspend fun postRecoveryKeyVerifyV2Response(
        @Body body: PostRecoveryKeyVerifyV2Body,
    ): Response<Unit> = throw NotImplementedError()

    @POST("/api/v1/accounts/register")
    suspend fun postRegisterV1Response(
        @Body body: PostRegisterV1Body,
    ): Response<AccountCreatedResponse> = throw NotImplementedError()

    @POST("/api/v2/accounts/register")
    suspend fun postRegisterV2Response(
        @Body body: PostRegisterV2Body,
    ): Response<AccountCreatedResponse> = throw NotImplementedError()

    @POST("/api/v1/secrets/save")
    suspend fun postSaveSecretV1Response(
        @Body body: PostSaveSecretV1Body,
    ): Response<PostSaveSecretV1Response> = throw NotImplementedError()

    /**
     * The body parameter is named sharedKeySetModel rather than body; Retrofit ignores parameter
     * names, so only the type drives serialization.
     */
    @POST("/msp/v1/shared-key-set")
    suspend fun postSharedKeyV1Response(
        @Body sharedKeySetModel: SharedKeySetModel,
    ): Response<Unit> = throw NotImplementedError()

    /**
     * Returns a PreSharedKeyId, while the c2 pre-shared-keys POST returns nothing and the
     * activation-code PATCH takes C2UserPreSharedKeyWithKeyId instead.
     */
    @POST("/api/v1/accounts/syno/pre-shared-keys")
    suspend fun postSynoUserPreSharedKeysV1Response(
        @Body body: C2UserPreSharedKeyWithEncryptionKeyId,
    ): Response<PreSharedKeyId> = throw NotImplementedError()

    @POST("/api/v1/accounts/syno/re-key")
    suspend fun postSynoUserReKeyV1Response(
        @Body body: PostSynoUserReKeyV1Body,
    ): Response<AccountCreatedResponse> = throw NotImplementedError()

    /**
     * Sends the same PostReRegisterV2Body type as the v2 account re-register, so changes to that
     * body reach both routes.
     */
    @POST("/api/v1/accounts/syno/re-register")
    suspend fun postSynoUserReRegisterV1Response(
        @Body body: PostReRegisterV2Body,
    ): Response<AccountCreatedResponse> = throw NotImplementedError()

    @POST("/api/v1/accounts/syno/register")
    suspend fun postSynoUserRegisterV1Response(
        @Body body: PostSynoRegisterV1Body,
    ): Response<AccountCreatedResponse> = throw NotImplementedError()

    /**
     * v1 and v2 verify send different body types but both parse into AccountVerifyResponse.
     */
    @POST("/api/v1/accounts/verify")
    suspend fun postVerifyV1Response(
        @Body body: PostVerifyV1Body,
    ): Response<AccountVerifyResponse> = throw NotImplementedError()

    @POST("/api/v2/accounts/verify")
    suspend fun postVerifyV2Response(
        @Body body: PostVerifyV2Body,
    ): Response<AccountVerifyResponse> = throw NotImplementedError()

    /**
     * PUT and the region-scoped PATCH on /api/v1/activation-codes both require the region header
     * and return the same type; they differ in verb and body type.
     */
    @PUT("/api/v1/activation-codes")
    suspend fun putActivationCodesV1Response(
        @Body body: PutActivationCodesV1Body,
        @Header("X-C2Key-Region") xC2KeyRegion: String,
    ): Response<PutActivationCodesV1Response> = throw NotImplementedError()

    /**
     * Write side of the authentication-method read, which takes an optional origin header; this
     * PUT sends only a body.
     */
    @PUT("/api/v1/accounts/authentication-method")
    suspend fun putAuthenticationMethodV1Response(
        @Body body: PutAuthenticationMethodV1Body,
    ): Response<Unit> = throw NotImplementedError()

    /**
     * All three headers are nullable and each is omitted when null; unlike the other internal
     * account routes, no region header appears here.
     */
    @PUT("/internal/v1/accounts/c2/account-id")
    suspend fun putC2UserIdv1Response(
        @Body body: PutC2UserIdv1Body,
        @Header("X-Syno-Uid") xSynoUid: String?,
        @Header("X-Syno-HMAC") xSynoHmac: String?,
        @Header("X-Syno-Service") xSynoService: String?,
    ): Response<Unit> = throw NotImplementedError()

    /**
     * The account id fills the URL segment and PutResetCodesV1Body is serialized as the request
     * body of the same PUT.
     */
    @PUT("/api/v1/reset-codes/c2/{account_id}")
    suspend fun putResetCodesV1Response(
        @Path("account_id") accountId: String,
        @Body body: PutResetCodesV1Body,
    ): Response<PutResetCodesV1Response> = throw NotImplementedError()

    /**
     * Temporary data under /msp is written with PUT, and the reply body is discarded, so the
     * status is the only result.
     */
    @PUT("/msp/v1/temporary-data")
    suspend fun putTemporaryDataV1Response(
        @Body body: PutTemporaryDataV1Body,
    ): Response<Unit> = throw NotImplementedError()

}

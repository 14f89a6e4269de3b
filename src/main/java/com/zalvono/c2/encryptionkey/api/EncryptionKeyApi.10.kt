package com.zalvono.c2.encryptionkey.api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Every override forwards its arguments unchanged, in the same order, to delegate and returns
 * delegate's Response as is. Retrofit reads request annotations only from interface methods, so
 * the paths, queries and headers repeated here describe the route. Editing them here alone does
 * not change what is sent, so keep them matched with IEncryptionKeyApi.
 */
class EncryptionKeyApi(private val delegate: IEncryptionKeyApi) : IEncryptionKeyApi {
    /**
     * The four helpers that are not overrides wrap the matching *Response call in
     * ensureSuccessful(). Callers then get the parsed body, or whatever ensureSuccessful does with
     * an unsuccessful Response, without checking the status themselves.
     */
    suspend fun getSharedKeySetV1(
        guestAccountId: String,
    ): SharedKeySetResp = getSharedKeySetV1Response(guestAccountId).ensureSuccessful()

    /**
     * The checked result is dropped, since only the success check matters for this call;
     * deletePasswordWrapKeysV1 works the same way.
     */
    suspend fun putTemporaryDataV1(body: PutTemporaryDataV1Body) {
        putTemporaryDataV1Response(body).ensureSuccessful()
    }

    suspend fun getPasswordWrapKeysV1(): PasswordWrapKeyResponse =
        getPasswordWrapKeysV1Response().ensureSuccessful()

    suspend fun deletePasswordWrapKeysV1() {
        deletePasswordWrapKeysV1Response().ensureSuccessful()
    }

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
     * Partner id comes before guest id here, while both shared-key-status lookups take guest
     * first. All are plain Strings, so swapped arguments still compile and address a different
     * pair.
     */
    @DELETE("/internal/v1/msp/shared-key-set/hosts/{partner_account_id}/guests/{guest_account_id}")
    override suspend fun deleteInternalSharedKeySetV1Response(
        @Path("partner_account_id") partnerAccountId: String,
        @Path("guest_account_id") guestAccountId: String,
    ): Response<Unit> = delegate.deleteInternalSharedKeySetV1Response(partnerAccountId, guestAccountId)

    /**
     * Same path as getPasswordWrapKeysV1Response; only the HTTP method tells the two routes apart.
     */
    @DELETE("/password/v1/keys")
    override suspend fun deletePasswordWrapKeysV1Response(): Response<Unit> = delegate.deletePasswordWrapKeysV1Response()

    @GET("/api/v1/accounts")
    override suspend fun getAccountV1Response(): Response<AccountGetResponse> = delegate.getAccountV1Response()

    /**
     * The v1 and v2 routes for accounts, pre-register, pre-verify and recovery-key pre-verify
     * decode into different response types. The version in the method name has to match the one in
     * the path.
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
     * The origin is a non-null String, so every call must supply it.
     */
    @GET("/api/v1/accounts/authentication-method")
    override suspend fun getAuthenticationMethodV1Response(
        @Header("X-C2Key-RPOrigin") xC2KeyRpOrigin: String,
    ): Response<GetAuthenticationMethodV1Response> = delegate.getAuthenticationMethodV1Response(xC2KeyRpOrigin)

    @GET("/api/v1/webauthn/authenticators")
    override suspend fun getAuthenticatorsV1Response(): Response<List<AuthenticatorResponseBody>> =
        delegate.getAuthenticatorsV1Response()

    @GET("/api/v1/accounts/c2/pre-shared-keys")
    override suspend fun getC2UserPreSharedKeysV1Response(): Response<C2UserPreSharedKeyStatusResponse> =
        delegate.getC2UserPreSharedKeysV1Response()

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
        @Header("X-Syno-Uid") xSynoUid: String,
    ): Response<List<SharedKeySetStatusResp>> = delegate.getInternalGuestSharedKeyStatusV1Response(xSynoUid)

    /**
     * X-Syno-HMAC and X-Syno-Service are nullable. Retrofit leaves a header out of the request
     * when its value is null, while X-Syno-Uid and X-C2Key-Region are always sent.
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

    @GET("/api/v1/accounts/publickey/{account_id}")
    override suspend fun getPublicKeyByIdv1Response(
        @Path("account_id") accountId: String,
        @Header("X-Syno-Uid") xSynoUid: String,
        @Header("X-C2Key-Region") xC2KeyRegion: String,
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
     * With Response<Unit>, here and on the other Unit routes, only the status and headers are of
     * use, and any response body is discarded.
     */
    @GET("/.spec")
    override suspend fun getSpecResponse(): Response<Unit> = delegate.getSpecResponse()

    @GET("/api/v1/accounts/updated-time")
    override suspend fun getUpdatedTimeV1Response(): Response<AccountGetUpdatedTimeResponse> =
        delegate.getUpdatedTimeV1Response()

    /**
     * Same header rules as getKeySetIdListV1Response: the two nullable headers are omitted when
     * null. Unlike the public deleteC2UserByIdv1Response, this route needs the uid and region
     * headers.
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

/*
 * Wraps an IPasswordApi delegate and passes every call through to it. Each override carries a
 * Retrofit HTTP method annotation, a path, and @Path, @Body or @Header bindings for its
 * parameters. The method then returns whatever the delegate returns for the same arguments, in the
 * same order and unchanged. The only state is the delegate field, and no call order is enforced.
 * Every method is a suspend function, so callers need a coroutine, and each result comes back
 * wrapped in a Retrofit Response whose status the caller must check before reading the body.
 */
package com.zalvono.c2.password.core.network.password

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path

// Forwards the Retrofit endpoints for vault, tenant, cipher and account
// operations to the wrapped IPasswordApi delegate.
class PasswordApi(private val delegate: IPasswordApi) : IPasswordApi {

    /**
     * The leading slash makes each path absolute under Retrofit's rules, so only the host of a
     * base URL would be kept and any path prefix on it would be dropped. The {vault_id}
     * placeholder is filled from vaultId, which Retrofit percent-encodes because encoded is left
     * at false. This tenants route and the plain vault route at v2 below share the ignore-alerts
     * suffix but take different body types.
     */
    @PATCH("/api/v2/tenants/vaults/{vault_id}/ignore-alerts")
    override suspend fun patchTenantVaultIgnoreAlertsV2Response(
        @Path("vault_id") vaultId: String,
        @Body body: PatchTenantVaultIgnoreAlertsV2Body
    ): Response<Unit> = delegate.patchTenantVaultIgnoreAlertsV2Response(vaultId, body)

    /**
     * Shares the vault_id binding with the other ignore-alerts routes but adds a /restore suffix
     * and its own body type. Only a v1 form of restore is declared in this class, while
     * ignore-alerts itself has both v1 and v2 forms.
     */
    @PATCH("/api/v1/vaults/{vault_id}/ignore-alerts/restore")
    override suspend fun patchVaultIgnoreAlertsRestoredV1Response(
        @Path("vault_id") vaultId: String,
        @Body body: PatchVaultIgnoreAlertsRestoredV1Body
    ): Response<Unit> = delegate.patchVaultIgnoreAlertsRestoredV1Response(vaultId, body)

    /**
     * The v1 and v2 ignore-alerts routes differ only in the version segment and the body class.
     * Both take a String vault id first, so the compiler tells them apart solely by which body
     * type is passed.
     */
    @PATCH("/api/v1/vaults/{vault_id}/ignore-alerts")
    override suspend fun patchVaultIgnoreAlertsV1Response(
        @Path("vault_id") vaultId: String,
        @Body body: PatchVaultIgnoreAlertsV1Body
    ): Response<Unit> = delegate.patchVaultIgnoreAlertsV1Response(vaultId, body)

    @PATCH("/api/v2/vaults/{vault_id}/ignore-alerts")
    override suspend fun patchVaultIgnoreAlertsV2Response(
        @Path("vault_id") vaultId: String,
        @Body body: PatchVaultIgnoreAlertsV2Body
    ): Response<Unit> = delegate.patchVaultIgnoreAlertsV2Response(vaultId, body)

    /**
     * Sends no body, headers or path values of its own. With Unit as the type parameter, the
     * outcome is carried only by the Response status and headers.
     */
    @POST("/api/v1/accounts")
    override suspend fun postAccountsV1Response(): Response<Unit> = delegate.postAccountsV1Response()

    /**
     * Search criteria travel in a POST body rather than as query parameters. The matching IDs
     * decode into TenantVaultCipherIDsResponse, and the Response body is only meaningful after the
     * caller checks that the status is successful.
     */
    @POST("/api/v1/tenants/cipher-sharing/cipher-ids/search")
    override suspend fun postActiveSharedTenantVaultCipherIDsSearchV1Response(
        @Body body: PostActiveSharedTenantVaultCipherIDsSearchV1Body
    ): Response<TenantVaultCipherIDsResponse> = delegate.postActiveSharedTenantVaultCipherIDsSearchV1Response(body)

    @POST("/api/v1/tenants/c2-users/search")
    override suspend fun postC2UsersSearchV1Response(
        @Body body: PostC2UsersSearchV1Body
    ): Response<C2UserSearchResponse> = delegate.postC2UsersSearchV1Response(body)

    /**
     * The save, OTP and public-preview sharing routes sit under /api/v1/public/. The
     * session-preview and create routes further down omit that segment, so moving a call between
     * them changes the URL prefix as well as the suffix.
     */
    @POST("/api/v1/public/cipher-sharing/save")
    override suspend fun postCipherSharingInfoV1Response(
        @Body body: PostCipherSharingInfoV1Body
    ): Response<CipherSharingInfoCreatedResponse> = delegate.postCipherSharingInfoV1Response(body)

    /**
     * The sharing code is placed in a path segment, so it must be the bare code. A slash or other
     * reserved character inside it is percent-encoded rather than splitting the path.
     */
    @POST("/api/v1/public/cipher-sharing/{sharing_code}/otp")
    override suspend fun postCipherSharingOtpv1Response(
        @Path("sharing_code") sharingCode: String,
        @Body body: PostCipherSharingOtpv1Body
    ): Response<OtpResponse> = delegate.postCipherSharingOtpv1Response(sharingCode, body)

    /**
     * Sends both the sharing code and a body. The session variant on the next route sends only the
     * code, yet both decode to PostCipherSharingPreviewResponse, so one handler can process either
     * result.
     */
    @POST("/api/v1/public/cipher-sharing/{sharing_code}/access/preview")
    override suspend fun postCipherSharingPublicAccessPreviewV1Response(
        @Path("sharing_code") sharingCode: String,
        @Body body: PostCipherSharingPublicAccessPreviewV1Body
    ): Response<PostCipherSharingPreviewResponse> = delegate.postCipherSharingPublicAccessPreviewV1Response(sharingCode, body)

    @POST("/api/v1/cipher-sharing/{sharing_code}/session-access/preview")
    override suspend fun postCipherSharingSessionAccessPreviewV1Response(
        @Path("sharing_code") sharingCode: String
    ): Response<PostCipherSharingPreviewResponse> = delegate.postCipherSharingSessionAccessPreviewV1Response(sharingCode)

    @POST("/api/v1/cipher-sharing")
    override suspend fun postCipherSharingV1Response(
        @Body body: PostCipherSharingV1Body
    ): Response<CipherSharingCreatedResponse> = delegate.postCipherSharingV1Response(body)

    /**
     * The v1 and v2 tag routes return different types, CipherTagCreatedResponse and
     * CipherTagCreatedResponseV2. Switching versions therefore changes the caller's result
     * handling, not just the body class.
     */
    @POST("/api/v1/cipher-tags")
    override suspend fun postCipherTagsV1Response(
        @Body body: PostCipherTagsV1Body
    ): Response<CipherTagCreatedResponse> = delegate.postCipherTagsV1Response(body)

    @POST("/api/v2/cipher-tags")
    override suspend fun postCipherTagsV2Response(
        @Body body: PostCipherTagsV2Body
    ): Response<CipherTagCreatedResponseV2> = delegate.postCipherTagsV2Response(body)

    @POST("/api/v1/ciphers")
    override suspend fun postCiphersV1Response(
        @Body body: PostCiphersV1Body
    ): Response<CipherCreatedResponse> = delegate.postCiphersV1Response(body)

    /**
     * Like the tag routes, v2 cipher creation returns CipherCreatedV2Response instead of the v1
     * CipherCreatedResponse, even though the path differs only in its version segment.
     */
    @POST("/api/v2/ciphers")
    override suspend fun postCiphersV2Response(
        @Body body: PostCiphersV2Body
    ): Response<CipherCreatedV2Response> = delegate.postCiphersV2Response(body)

    /**
     * The parameter is named destination, but it is sent as the entire request body, not as a path
     * or query value.
     */
    @POST("/api/v1/clone-ciphers")
    override suspend fun postCloneCiphersV1Response(
        @Body destination: PostCloneCiphersV1Destination
    ): Response<CipherClonedResponse> = delegate.postCloneCiphersV1Response(destination)

    /**
     * All four values go out as HTTP headers and no body is sent. Because each is a non-null
     * String, every header is always present. The delegate receives them in the order currency,
     * HMAC, service, UID, and since all four share one type, swapping two at a call site compiles
     * but sends mislabeled headers.
     */
    @POST("/api/v1/internal/accounts")
    override suspend fun postInternalAccountsV1Response(
        @Header("X-Syno-Currency") xSynoCurrency: String,
        @Header("X-Syno-HMAC") xSynoHmac: String,
        @Header("X-Syno-Service") xSynoService: String,
        @Header("X-Syno-UID") xSynoUid: String
    ): Response<Unit> = delegate.postInternalAccountsV1Response(xSynoCurrency, xSynoHmac, xSynoService, xSynoUid)

    @POST("/api/v1/logout")
    override suspend fun postLogoutV1Response(): Response<Unit> = delegate.postLogoutV1Response()

    /**
     * The v1, v2 and v3 move-ciphers routes each take their own body class but all return
     * CipherCreatedResponse. This differs from the ciphers routes above, whose v2 returns a
     * separate V2 response type.
     */
    @POST("/api/v1/move-ciphers")
    override suspend fun postMoveCiphersV1Response(
        @Body body: PostMoveCiphersV1Body
    ): Response<CipherCreatedResponse> = delegate.postMoveCiphersV1Response(body)

    @POST("/api/v2/move-ciphers")
    override suspend fun postMoveCiphersV2Response(
        @Body body: PostMoveCiphersV2Body
    ): Response<CipherCreatedResponse> = delegate.postMoveCiphersV2Response(body)

    @POST("/api/v3/move-ciphers")
    override suspend fun postMoveCiphersV3Response(
        @Body body: PostMoveCiphersV3Body
    ): Response<CipherCreatedResponse> = delegate.postMoveCiphersV3Response(body)

    @POST("/api/v1/omitted-auto-save-sites")
    override suspend fun postOmittedAutoSaveSitesV1Response(
        @Body body: PostOmittedAutoSaveSitesV1Body
    ): Response<OmittedAutoSaveSiteCreatedResponse> = delegate.postOmittedAutoSaveSitesV1Response(body)

    @POST("/api/v1/omitted-autofill-sites")
    override suspend fun postOmittedAutofillSitesV1Response(
        @Body body: PostOmittedAutofillSitesV1Body
    ): Response<OmittedAutofillSiteCreatedResponse> = delegate.postOmittedAutofillSitesV1Response(body)

    @POST("/api/v1/plus/keys")
    override suspend fun postPlusKeysV1Response(
        @Body body: PostPlusKeysV1Body
    ): Response<Unit> = delegate.postPlusKeysV1Response(body)

    @POST("/api/v1/plus/shared-tags")
    override suspend fun postPlusSharedTagV1Response(
        @Body body: PostPlusSharedTagV1Body
    ): Response<CipherTagCreatedResponse> = delegate.postPlusSharedTagV1Response(body)

    /**
     * This is the only route whose version follows a pwned segment instead of coming right after
     * /api/. Its body and result classes, CheckPrefixOption and CheckPrefixResult, also don't
     * follow the Post...Body and ...Response naming used elsewhere.
     */
    @POST("/api/pwned/v1/prefixes/check")
    override suspend fun postPrefixesCheckV1Response(
        @Body body: CheckPrefixOption
    ): Response<CheckPrefixResult> = delegate.postPrefixesCheckV1Response(body)

    /**
     * Unlike the internal accounts route, the body comes first and there is no currency header.
     * The delegate gets body, HMAC, service and UID in exactly that order.
     */
    @POST("/api/v1/promote")
    override suspend fun postPromoteV1Response(
        @Body body: PostPromoteV1Body,
        @Header("X-Syno-HMAC") xSynoHmac: String,
        @Header("X-Syno-Service") xSynoService: String,
        @Header("X-Syno-UID") xSynoUid: String
    ): Response<Unit> = delegate.postPromoteV1Response(body, xSynoHmac, xSynoService, xSynoUid)

    @POST("/api/v1/subscriptions")
    override suspend fun postSubscriptionsV1Response(
        @Body body: PostSubscriptionsV1Body
    ): Response<SubscriptionCreatedResponse> = delegate.postSubscriptionsV1Response(body)

    @POST("/api/v1/tenants/cipher-sharing/blocklist")
    override suspend fun postTenantBlockedEmailsV1Response(
        @Body body: PostTenantBlockedEmailsV1Body
    ): Response<Unit> = delegate.postTenantBlockedEmailsV1Response(body)

    /**
     * Like the other tenant search routes, this posts criteria in a body and gets a typed result
     * back. Here the result is TenantVaultCipherHistoriesResponse.
     */
    @POST("/api/v1/tenants/cipher-histories/search")
    override suspend fun postTenantCipherHistoriesSearchV1Response(
        @Body body: PostTenantCipherHistoriesSearchV1Body
    ): Response<TenantVaultCipherHistoriesResponse> = delegate.postTenantCipherHistoriesSearchV1Response(body)

    @POST("/api/v1/tenants/main-accounts/tenant-key")
    override suspend fun postTenantKeyEncryptedByPskv1Response(
        @Body body: PostTenantKeyEncryptedByPskv1Body
    ): Response<Unit> = delegate.postTenantKeyEncryptedByPskv1Response(body)

    @POST("/api/v1/tenants/logs/search")
    override suspend fun postTenantLogsSearchV1Response(
        @Body body: PostTenantLogsSearchV1Body
    ): Response<TenantLogsSearchResponse> = delegate.postTenantLogsSearchV1Response(body)

    @POST("/api/v1/tenants/logs")
    override suspend fun postTenantLogsV1Response(
        @Body body: PostTenantLogsV1Body
    ): Response<Unit> = delegate.postTenantLogsV1Response(body)

    @POST("/api/v1/tenants/main-accounts")
    override suspend fun postTenantMainAccountsV1Response(
        @Body body: PostTenantMainAccountsV1Body
    ): Response<Unit> = delegate.postTenantMainAccountsV1Response(body)

    @POST("/api/v2/tenants/main-accounts")
    override suspend fun postTenantMainAccountsV2Response(
        @Body body: PostTenantMainAccountsV2Body
    ): Response<Unit> = delegate.postTenantMainAccountsV2Response(body)

    @POST("/api/v1/tenants/shared-tags")
    override suspend fun postTenantSharedTagV1Response(
        @Body body: PostTenantSharedTagV1Body
    ): Response<CipherTagCreatedResponse> = delegate.postTenantSharedTagV1Response(body)

    @POST("/api/v1/tenants/vaults/admin-ignore-alerts/search")
    override suspend fun postTenantVaultAdminIgnoreAlertsSearchV1Response(
        @Body body: PostTenantVaultAdminIgnoreAlertsSearchV1Body
    ): Response<TenantVaultAdminIgnoreAlertsResponse> = delegate.postTenantVaultAdminIgnoreAlertsSearchV1Response(body)

    @POST("/api/v1/tenants/vaults/alerts/search")
    override suspend fun postTenantVaultAlertsSearchV1Response(
        @Body body: PostTenantVaultAlertsSearchV1Body
    ): Response<TenantVaultAlertsResponse> = delegate.postTenantVaultAlertsSearchV1Response(body)

    /**
     * Keyed by group_id with vaults as the last segment, this mirrors the vault-keyed groups route
     * further down. Both return Unit, so success is read from the status alone.
     */
    @POST("/api/v1/tenants/groups/{group_id}/vaults")
    override suspend fun postTenantVaultGroupsByGroupV1Response(
        @Path("group_id") groupId: String,
        @Body body: PostTenantVaultGroupsByGroupV1Body
    ): Response<Unit> = delegate.postTenantVaultGroupsByGroupV1Response(groupId, body)

    @POST("/api/v1/tenants/vaults/ignore-alerts/search")
    override suspend fun postTenantVaultIgnoreAlertsSearchV1Response(
        @Body body: PostTenantVaultIgnoreAlertsSearchV1Body
    ): Response<TenantVaultIgnoreAlertsResponse> = delegate.postTenantVaultIgnoreAlertsSearchV1Response(body)

    /**
     * Keyed by account_id, this returns TenantVaultMemberCreatedByAccountResponse. The vault-keyed
     * members route below returns TenantVaultMemberCreatedResponse, so the two results are not
     * interchangeable.
     */
    @POST("/api/v1/tenants/members/{account_id}/vaults")
    override suspend fun postTenantVaultMembersByAccountV1Response(
        @Path("account_id") accountId: String,
        @Body body: PostTenantVaultMembersByAccountV1Body
    ): Response<TenantVaultMemberCreatedByAccountResponse> = delegate.postTenantVaultMembersByAccountV1Response(accountId, body)

    /**
     * The imported-ciphers suffix distinguishes this from the plain ciphers route on the same
     * vault. Both v1 forms decode to CipherCreatedResponse.
     */
    @POST("/api/v1/tenants/vaults/{vault_id}/imported-ciphers")
    override suspend fun postTenantVaultsCiphersByImportingV1Response(
        @Path("vault_id") vaultId: String,
        @Body body: PostTenantVaultsCiphersByImportingV1Body
    ): Response<CipherCreatedResponse> = delegate.postTenantVaultsCiphersByImportingV1Response(vaultId, body)

    @POST("/api/v1/tenants/vaults/ciphers/search")
    override suspend fun postTenantVaultsCiphersSearchV1Response(
        @Body body: PostTenantVaultsCiphersSearchV1Body
    ): Response<TenantVaultsCiphersResponse> = delegate.postTenantVaultsCiphersSearchV1Response(body)

    @POST("/api/v1/tenants/vaults/{vault_id}/ciphers")
    override suspend fun postTenantVaultsCiphersV1Response(
        @Path("vault_id") vaultId: String,
        @Body body: PostTenantVaultsCiphersV1Body
    ): Response<CipherCreatedResponse> = delegate.postTenantVaultsCiphersV1Response(vaultId, body)

    /**
     * Tenant vault cipher creation follows the same pattern as personal vault creation: v1 returns
     * CipherCreatedResponse and v2 returns CipherCreatedV2Response.
     */
    @POST("/api/v2/tenants/vaults/{vault_id}/ciphers")
    override suspend fun postTenantVaultsCiphersV2Response(
        @Path("vault_id") vaultId: String,
        @Body body: PostTenantVaultsCiphersV2Body
    ): Response<CipherCreatedV2Response> = delegate.postTenantVaultsCiphersV2Response(vaultId, body)

    @POST("/api/v1/tenants/vaults/{vault_id}/groups")
    override suspend fun postTenantVaultsGroupsV1Response(
        @Path("vault_id") vaultId: String,
        @Body body: PostTenantVaultsGroupsV1Body
    ): Response<Unit> = delegate.postTenantVaultsGroupsV1Response(vaultId, body)

    @POST("/api/v1/tenants/vaults/{vault_id}/members")
    override suspend fun postTenantVaultsMembersV1Response(
        @Path("vault_id") vaultId: String,
        @Body body: PostTenantVaultsMembersV1Body
    ): Response<TenantVaultMemberCreatedResponse> = delegate.postTenantVaultsMembersV1Response(vaultId, body)

    @POST("/api/v1/tenants/vaults")
    override suspend fun postTenantVaultsV1Response(
        @Body body: PostTenantVaultsV1Body
    ): Response<TenantVaultCreateResponse> = delegate.postTenantVaultsV1Response(body)

    /**
     * Both tenant vault versions return TenantVaultCreateResponse. Only the body class changes
     * between v1 and v2.
     */
    @POST("/api/v2/tenants/vaults")
    override suspend fun postTenantVaultsV2Response(
        @Body body: PostTenantVaultsV2Body
    ): Response<TenantVaultCreateResponse> = delegate.postTenantVaultsV2Response(body)

    /**
     * The v1 and v2 terminate routes differ in path shape, /terminate/service versus
     * /terminate-service, and not only in the version segment. Only v2 sends a body, so changing
     * versions means changing both the path and the arguments.
     */
    @POST("/api/v1/terminate/service")
    override suspend fun postTerminateServiceV1Response(): Response<Unit> = delegate.postTerminateServiceV1Response()

    @POST("/api/v2/terminate-service")
    override suspend fun postTerminateServiceV2Response(
        @Body body: PostTerminateServiceV2Body
    ): Response<Unit> = delegate.postTerminateServiceV2Response(body)

    /**
     * Takes no arguments and returns Unit. It is the only route in this class under a testing
     * segment.
     */
    @POST("/api/v1/testing/unpair-all-mobile")
    override suspend fun postTestingUnpairAllMobileV1Response(): Response<Unit> = delegate.postTestingUnpairAllMobileV1Response()

    /**
     * The inviting code is the sole input and goes into the path, percent-encoded like the other
     * path values. No body is sent.
     */
    @POST("/api/v1/vault-inviting/{inviting_code}/accept")
    override suspend fun postVaultInvitingAcceptV1Response(
        @Path("inviting_code") invitingCode: String
    ): Response<Unit> = delegate.postVaultInvitingAcceptV1Response(invitingCode)

    @POST("/api/v1/vaults/{vault_id}/ciphers")
    override suspend fun postVaultsCiphersV1Response(
        @Path("vault_id") vaultId: String,
        @Body body: PostVaultsCiphersV1Body
    ): Response<CipherCreatedResponse> = delegate.postVaultsCiphersV1Response(vaultId, body)

    @POST("/api/v2/vaults/{vault_id}/ciphers")
    override suspend fun postVaultsCiphersV2Response(
        @Path("vault_id") vaultId: String,
        @Body body: PostVaultsCiphersV2Body
    ): Response<CipherCreatedV2Response> = delegate.postVaultsCiphersV2Response(vaultId, body)

    /**
     * Takes two String path values, vault then member, and hands them to the delegate in that
     * order. Because both are String, the compiler cannot catch a swap at the call site; the same
     * holds for the leave and reinvite routes below.
     */
    @POST("/api/v1/vaults/{vault_id}/members/{member_id}/confirm")
    override suspend fun postVaultsMembersConfirmV1Response(
        @Path("vault_id") vaultId: String,
        @Path("member_id") memberId: String,
        @Body body: PostVaultsMembersConfirmV1Body
    ): Response<Unit> = delegate.postVaultsMembersConfirmV1Response(vaultId, memberId, body)

    @POST("/api/v1/vaults/{vault_id}/members/{member_id}/leave")
    override suspend fun postVaultsMembersLeaveV1Response(
        @Path("vault_id") vaultId: String,
        @Path("member_id") memberId: String
    ): Response<Unit> = delegate.postVaultsMembersLeaveV1Response(vaultId, memberId)

    /**
     * Reinvite returns VaultMemberReinvitedResponse, whereas leave on the route above returns Unit
     * and reports its outcome only through the status.
     */
    @POST("/api/v1/vaults/{vault_id}/members/{member_id}/reinvite")
    override suspend fun postVaultsMembersReinviteV1Response(
        @Path("vault_id") vaultId: String,
        @Path("member_id") memberId: String
    ): Response<VaultMemberReinvitedResponse> = delegate.postVaultsMembersReinviteV1Response(vaultId, memberId)

    /**
     * Inviting members is keyed only by vault_id, with member details in the body. It decodes to
     * VaultMemberInvitedResponse, not the reinvite type.
     */
    @POST("/api/v1/vaults/{vault_id}/members")
    override suspend fun postVaultsMembersV1Response(
        @Path("vault_id") vaultId: String,
        @Body body: PostVaultsMembersV1Body
    ): Response<VaultMemberInvitedResponse> = delegate.postVaultsMembersV1Response(vaultId, body)

    /**
     * This posts to /api/v1/vaults and decodes VaultCreatedResponse. The tenant counterpart at
     * /api/v1/tenants/vaults returns TenantVaultCreateResponse instead, so the two results need
     * separate handling.
     */
    @POST("/api/v1/vaults")
    override suspend fun postVaultsV1Response(
        @Body body: PostVaultsV1Body
    ): Response<VaultCreatedResponse> = delegate.postVaultsV1Response(body)
}

/*
 * Gives callers an IPasswordApi whose methods each pass their arguments to another IPasswordApi,
 * unchanged and in the same order, and return its Response as is. The annotations on each override
 * describe the HTTP request that endpoint stands for: GET reads and PATCH updates under /api/v1,
 * /api/v2 or /api/.spec, with path, query, header and body values taken from the parameters. No
 * state is kept besides the delegate, so calls need no particular order. Every method is suspend
 * and needs a coroutine, and the class adds no dispatcher switch, retry or error mapping of its
 * own.
 */
package com.zalvono.c2.password.core.network.password

import kotlin.Unit
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.Path
import retrofit2.http.Query

// Retrofit endpoint overrides that forward each call to the wrapped IPasswordApi.
class PasswordApi(private val delegate: IPasswordApi) : IPasswordApi {
    /**
     * Returning Response rather than the bare model lets callers read the status code, headers and
     * errorBody; with Retrofit a non-2xx status comes back as a Response whose body() is null, not
     * as an exception.
     */
    @GET("/api/v1/cipher-sharing/cipher-ids")
    override suspend fun getActiveSharedCipherIDsV1Response(): Response<CipherIDsListResponse> = delegate.getActiveSharedCipherIDsV1Response()

    @GET("/api/v1/vaults/{vault_id}/cipher-sharing/cipher-ids")
    override suspend fun getActiveSharedVaultCipherIDsV1Response(@Path("vault_id") vaultId: String): Response<GetActiveSharedVaultCipherIDsV1Response> = delegate.getActiveSharedVaultCipherIDsV1Response(vaultId)

    @GET("/api/v1/alerts")
    override suspend fun getAlertsV1Response(): Response<GetAlertResponse> = delegate.getAlertsV1Response()

    /**
     * Attachments come back as a raw ResponseBody with no converter applied; the caller owns it
     * and must read or close it to release the connection. The X-C2-Cloud-Path value travels as a
     * request header, not in the URL.
     */
    @GET("/api/v1/ciphers/{id}/attachments")
    override suspend fun getCipherAttachmentsV1Response(
        @Path("id") id: String,
        @Header("X-C2-Cloud-Path") xC2CloudPath: String
    ): Response<ResponseBody> = delegate.getCipherAttachmentsV1Response(id, xC2CloudPath)

    /**
     * The cipher id is a single encoded path segment, and a successful body is the CipherModel
     * itself rather than a list wrapper.
     */
    @GET("/api/v1/ciphers/{id}")
    override suspend fun getCipherByIdv1Response(@Path("id") id: String): Response<CipherModel> = delegate.getCipherByIdv1Response(id)

    /**
     * source is sent as ?source=<value> and encoded by Retrofit, so "a b" becomes source=a%20b.
     */
    @GET("/api/v1/cipher-sharing/history")
    override suspend fun getCipherSharingHistoryV1Response(@Query("source") source: String): Response<GetCipherSharingHistoryResponse> = delegate.getCipherSharingHistoryV1Response(source)

    @GET("/api/v1/cipher-sharing/{sharing_token}/data")
    override suspend fun getCipherSharingInfoV1Response(@Path("sharing_token") sharingToken: String): Response<CipherSharingInfoResponse> = delegate.getCipherSharingInfoV1Response(sharingToken)

    @GET("/api/v1/cipher-sharing/quota")
    override suspend fun getCipherSharingQuotaV1Response(): Response<QuotaResponse> = delegate.getCipherSharingQuotaV1Response()

    /**
     * Lies under /api/v1/public, unlike the other cipher-sharing routes, and takes a sharing code
     * rather than the sharing token used by getCipherSharingInfoV1Response.
     */
    @GET("/api/v1/public/cipher-sharing/{sharing_code}/status")
    override suspend fun getCipherSharingStatusV1Response(@Path("sharing_code") sharingCode: String): Response<NeedOtpResponse> = delegate.getCipherSharingStatusV1Response(sharingCode)

    /**
     * Returns the same type as getCipherSharingHistoryV1Response but is scoped by a cipher id in
     * the path instead of a source query.
     */
    @GET("/api/v1/ciphers/{id}/cipher-sharing")
    override suspend fun getCipherSharingsByCreatorV1Response(@Path("id") id: String): Response<GetCipherSharingHistoryResponse> = delegate.getCipherSharingsByCreatorV1Response(id)

    @GET("/api/v1/cipher-tags/{id}")
    override suspend fun getCipherTagByIdv1Response(@Path("id") id: String): Response<CipherTagModel> = delegate.getCipherTagByIdv1Response(id)

    /**
     * A null lastModifiedAt is left out of the URL entirely: null yields /api/v1/cipher-tags,
     * while 42 yields /api/v1/cipher-tags?last_modified_at=42.
     */
    @GET("/api/v1/cipher-tags")
    override suspend fun getCipherTagsV1Response(@Query("last_modified_at") lastModifiedAt: Long?): Response<CipherTagListResponse> = delegate.getCipherTagsV1Response(lastModifiedAt)

    @GET("/api/v1/ciphers/{id}/history")
    override suspend fun getCiphersHistoryV1Response(@Path("id") id: String): Response<CipherHistoryListResponse> = delegate.getCiphersHistoryV1Response(id)

    /**
     * Follows the same optional last_modified_at rule as the tag list, with the Long written as
     * its decimal text.
     */
    @GET("/api/v1/ciphers")
    override suspend fun getCiphersV1Response(@Query("last_modified_at") lastModifiedAt: Long?): Response<CipherListResponse> = delegate.getCiphersV1Response(lastModifiedAt)

    @GET("/api/v1/ignore-alerts")
    override suspend fun getIgnoreAlertsV1Response(): Response<GetIgnoreAlertResponse> = delegate.getIgnoreAlertsV1Response()

    /**
     * Sends X-Syno-HMAC and X-Syno-Service as request headers. X-Syno-UID is nullable, and
     * Retrofit omits a header whose value is null, so passing null sends only the other two.
     */
    @GET("/api/v1/internal/subscription-status")
    override suspend fun getInternalSubscriptionStatusV1Response(
        @Header("X-Syno-HMAC") xSynoHmac: String,
        @Header("X-Syno-Service") xSynoService: String,
        @Header("X-Syno-UID") xSynoUid: String?
    ): Response<SubscriptionStatusResponse> = delegate.getInternalSubscriptionStatusV1Response(xSynoHmac, xSynoService, xSynoUid)

    @GET("/api/v1/sessions/mobile")
    override suspend fun getMobileSessionV1Response(): Response<GetMobileSessionResponse> = delegate.getMobileSessionV1Response()

    @GET("/api/v1/omitted-auto-save-sites")
    override suspend fun getOmittedAutoSaveSitesV1Response(): Response<OmittedAutoSaveSiteListResponse> = delegate.getOmittedAutoSaveSitesV1Response()

    @GET("/api/v1/omitted-autofill-sites")
    override suspend fun getOmittedAutofillSitesV1Response(): Response<OmittedAutofillSiteListResponse> = delegate.getOmittedAutofillSitesV1Response()

    @GET("/api/v1/plus/key")
    override suspend fun getPlusKeyV1Response(): Response<PlusKeyResponse> = delegate.getPlusKeyV1Response()

    @GET("/api/v1/plus/shared-tags/{id}")
    override suspend fun getPlusSharedTagByIdv1Response(@Path("id") id: String): Response<SharedTagModel> = delegate.getPlusSharedTagByIdv1Response(id)

    @GET("/api/v1/plus/shared-tags")
    override suspend fun getPlusSharedTagsV1Response(@Query("last_modified_at") lastModifiedAt: Long?): Response<SharedTagListResponse> = delegate.getPlusSharedTagsV1Response(lastModifiedAt)

    /**
     * Both headers are non-null here, so X-Syno-UID is always sent, unlike in
     * getInternalSubscriptionStatusV1Response.
     */
    @GET("/api/v1/service")
    override suspend fun getServiceV1Response(@Header("X-Syno-HMAC") xSynoHmac: String, @Header("X-Syno-UID") xSynoUid: String): Response<AccountGetServiceResponse> = delegate.getServiceV1Response(xSynoHmac, xSynoUid)

    @GET("/api/v1/sns-token")
    override suspend fun getSnsTokenV1Response(): Response<SnsTokenResponse> = delegate.getSnsTokenV1Response()

    /**
     * Response<Unit> means only the status and headers matter; the body is discarded rather than
     * parsed.
     */
    @GET("/api/.spec")
    override suspend fun getSpecResponse(): Response<Unit> = delegate.getSpecResponse()

    @GET("/api/v1/subscriptions")
    override suspend fun getSubscriptionsV1Response(): Response<SubscriptionListResponse> = delegate.getSubscriptionsV1Response()

    @GET("/api/v1/tenants/cipher-sharing/blocklist")
    override suspend fun getTenantBlockedEmailsV1Response(): Response<BlockedEmailsResponse> = delegate.getTenantBlockedEmailsV1Response()

    @GET("/api/v1/tenants/group-user-names")
    override suspend fun getTenantGroupUserNamesV1Response(): Response<TenantGroupUserNameListResponse> = delegate.getTenantGroupUserNamesV1Response()

    @GET("/api/v1/tenants/groups")
    override suspend fun getTenantGroupsV1Response(): Response<TenantGroupListResponse> = delegate.getTenantGroupsV1Response()

    @GET("/api/v1/tenants/main-accounts/tenant-key-by-psk")
    override suspend fun getTenantKeyByPskv1Response(): Response<TenantKeyByPskResponse> = delegate.getTenantKeyByPskv1Response()

    /**
     * The path is under /api/v1/tenants/shared-tags, while getPlusSharedTagByIdv1Response uses
     * /api/v1/plus/shared-tags. Both return SharedTagModel, so the route and not the type tells
     * the two apart.
     */
    @GET("/api/v1/tenants/shared-tags/{id}")
    override suspend fun getTenantSharedTagByIdv1Response(@Path("id") id: String): Response<SharedTagModel> = delegate.getTenantSharedTagByIdv1Response(id)

    /**
     * Uses the same optional last_modified_at handling as getPlusSharedTagsV1Response and the same
     * SharedTagListResponse type.
     */
    @GET("/api/v1/tenants/shared-tags")
    override suspend fun getTenantSharedTagsV1Response(@Query("last_modified_at") lastModifiedAt: Long?): Response<SharedTagListResponse> = delegate.getTenantSharedTagsV1Response(lastModifiedAt)

    @GET("/api/v1/tenants/vaults/{vault_id}/admin-ignore-alerts")
    override suspend fun getTenantVaultAdminIgnoreAlertsV1Response(@Path("vault_id") vaultId: String): Response<GetVaultAdminIgnoreAlertResponse> = delegate.getTenantVaultAdminIgnoreAlertsV1Response(vaultId)

    @GET("/api/v1/tenants/vaults/{vault_id}/alerts")
    override suspend fun getTenantVaultAlertsV1Response(@Path("vault_id") vaultId: String): Response<GetVaultAlertResponse> = delegate.getTenantVaultAlertsV1Response(vaultId)

    @GET("/api/v1/tenants/vaults/{vault_id}/ciphers/{id}/cipher-sharing")
    override suspend fun getTenantVaultCipherSharingsByCreatorV1Response(
        @Path("id") id: String,
        @Path("vault_id") vaultId: String
    ): Response<GetCipherSharingHistoryResponse> = delegate.getTenantVaultCipherSharingsByCreatorV1Response(id, vaultId)

    @GET("/api/v1/tenants/vaults/{vault_id}/ciphers/{id}/history")
    override suspend fun getTenantVaultCiphersHistoryV1Response(
        @Path("id") id: String,
        @Path("vault_id") vaultId: String
    ): Response<TenantVaultCipherHistoryListResponse> = delegate.getTenantVaultCiphersHistoryV1Response(id, vaultId)

    @GET("/api/v1/tenants/vaults/{vault_id}/ignore-alerts")
    override suspend fun getTenantVaultIgnoreAlertsV1Response(@Path("vault_id") vaultId: String): Response<GetVaultIgnoreAlertResponse> = delegate.getTenantVaultIgnoreAlertsV1Response(vaultId)

    @GET("/api/v1/tenants/vaults/item-names")
    override suspend fun getTenantVaultItemNamesV1Response(): Response<TenantVaultItemNameListResponse> = delegate.getTenantVaultItemNamesV1Response()

    /**
     * Takes three Strings, so a mix-up at the call site is not caught by the compiler. As in
     * getCipherAttachmentsV1Response, the cloud path goes in the X-C2-Cloud-Path header and the
     * returned ResponseBody must be closed.
     */
    @GET("/api/v1/tenants/vaults/{vault_id}/ciphers/{id}/attachments")
    override suspend fun getTenantVaultsCipherAttachmentsV1Response(
        @Path("id") id: String,
        @Path("vault_id") vaultId: String,
        @Header("X-C2-Cloud-Path") xC2CloudPath: String
    ): Response<ResponseBody> = delegate.getTenantVaultsCipherAttachmentsV1Response(id, vaultId, xC2CloudPath)

    @GET("/api/v1/tenants/vaults/{vault_id}/ciphers/{id}")
    override suspend fun getTenantVaultsCipherByIdv1Response(
        @Path("id") id: String,
        @Path("vault_id") vaultId: String
    ): Response<TenantVaultCipherModel> = delegate.getTenantVaultsCipherByIdv1Response(id, vaultId)

    /**
     * vault_id fills the path and last_modified_at is optional as in the other list calls, so
     * vault "v1" with null gives /api/v1/tenants/vaults/v1/ciphers.
     */
    @GET("/api/v1/tenants/vaults/{vault_id}/ciphers")
    override suspend fun getTenantVaultsCiphersV1Response(
        @Path("vault_id") vaultId: String,
        @Query("last_modified_at") lastModifiedAt: Long?
    ): Response<TenantVaultCipherListResponse> = delegate.getTenantVaultsCiphersV1Response(vaultId, lastModifiedAt)

    @GET("/api/v1/tenants/vaults")
    override suspend fun getTenantVaultsV1Response(): Response<TenantVaultListResponse> = delegate.getTenantVaultsV1Response()

    /**
     * The non-tenant vault routes from here on mirror the /tenants/vaults ones with the same
     * parameters. Alerts, ignore-alerts and cipher-sharing calls share response types with the
     * tenant versions, while history, single-cipher and cipher-list calls use separate Vault
     * types.
     */
    @GET("/api/v1/vaults/{vault_id}/alerts")
    override suspend fun getVaultAlertsV1Response(@Path("vault_id") vaultId: String): Response<GetVaultAlertResponse> = delegate.getVaultAlertsV1Response(vaultId)

    @GET("/api/v1/vaults/{vault_id}/ciphers/{id}/cipher-sharing")
    override suspend fun getVaultCipherSharingsByCreatorV1Response(
        @Path("id") id: String,
        @Path("vault_id") vaultId: String
    ): Response<GetCipherSharingHistoryResponse> = delegate.getVaultCipherSharingsByCreatorV1Response(id, vaultId)

    @GET("/api/v1/vaults/{vault_id}/ciphers/{id}/history")
    override suspend fun getVaultCiphersHistoryV1Response(
        @Path("id") id: String,
        @Path("vault_id") vaultId: String
    ): Response<VaultCipherHistoryListResponse> = delegate.getVaultCiphersHistoryV1Response(id, vaultId)

    @GET("/api/v1/vaults/{vault_id}/ignore-alerts")
    override suspend fun getVaultIgnoreAlertsV1Response(@Path("vault_id") vaultId: String): Response<GetVaultIgnoreAlertResponse> = delegate.getVaultIgnoreAlertsV1Response(vaultId)

    /**
     * The inviting code is a path segment and is encoded like the sharing codes above.
     */
    @GET("/api/v1/vault-inviting/{inviting_code}/status")
    override suspend fun getVaultInvitingStatusV1Response(@Path("inviting_code") invitingCode: String): Response<VaultInvitingStatusResponse> = delegate.getVaultInvitingStatusV1Response(invitingCode)

    @GET("/api/v1/vaults/{vault_id}/ciphers/{id}/attachments")
    override suspend fun getVaultsCipherAttachmentsV1Response(
        @Path("id") id: String,
        @Path("vault_id") vaultId: String,
        @Header("X-C2-Cloud-Path") xC2CloudPath: String
    ): Response<ResponseBody> = delegate.getVaultsCipherAttachmentsV1Response(id, vaultId, xC2CloudPath)

    @GET("/api/v1/vaults/{vault_id}/ciphers/{id}")
    override suspend fun getVaultsCipherByIdv1Response(
        @Path("id") id: String,
        @Path("vault_id") vaultId: String
    ): Response<VaultCipherModel> = delegate.getVaultsCipherByIdv1Response(id, vaultId)

    /**
     * Like getTenantVaultsCiphersV1Response, but it returns VaultCipherListResponse; a null
     * lastModifiedAt drops the query so that only /api/v1/vaults/{vault_id}/ciphers is requested.
     */
    @GET("/api/v1/vaults/{vault_id}/ciphers")
    override suspend fun getVaultsCiphersV1Response(
        @Path("vault_id") vaultId: String,
        @Query("last_modified_at") lastModifiedAt: Long?
    ): Response<VaultCipherListResponse> = delegate.getVaultsCiphersV1Response(vaultId, lastModifiedAt)

    @GET("/api/v1/vaults")
    override suspend fun getVaultsV1Response(): Response<VaultListResponse> = delegate.getVaultsV1Response()

    @GET("/api/v1/websocket/auth-token")
    override suspend fun getWebSocketAuthTokenV1Response(): Response<WebSocketAuthTokenResponse> = delegate.getWebSocketAuthTokenV1Response()

    /**
     * Response<Any> fixes no model type, so callers can rely only on the status and must cast
     * body() to use it.
     */
    @GET("/api/v1/websocket/health")
    override suspend fun getWebSocketHealthV1Response(): Response<Any> = delegate.getWebSocketHealthV1Response()

    /**
     * The four headers are the WebSocket upgrade handshake, and the caller must supply every one,
     * for example Upgrade "websocket", Connection "Upgrade", a fresh base64 Sec-WebSocket-Key for
     * each attempt and Sec-WebSocket-Version "13". auth_token and client_id go in the query
     * string, so both appear in the request URL.
     */
    @GET("/api/v1/websocket")
    override suspend fun getWebSocketV1Response(
        @Query("auth_token") authToken: String,
        @Query("client_id") clientId: String,
        @Header("Upgrade") upgrade: String,
        @Header("Connection") connection: String,
        @Header("Sec-WebSocket-Key") secWebSocketKey: String,
        @Header("Sec-WebSocket-Version") secWebSocketVersion: String
    ): Response<Unit> = delegate.getWebSocketV1Response(authToken, clientId, upgrade, connection, secWebSocketKey, secWebSocketVersion)

    /**
     * PATCH bodies are nullable and are passed to the delegate untouched. The result is
     * Response<Unit>, so success is judged from the status code alone.
     */
    @PATCH("/api/v1/accounts/flags")
    override suspend fun patchAccountsFlagsV1Response(@Body body: PatchAccountsFlagsV1Body?): Response<Unit> = delegate.patchAccountsFlagsV1Response(body)

    /**
     * Restore has its own path suffix and body type, so restore data must go through this method
     * and not patchIgnoreAlertsV1Response, which hits a different route.
     */
    @PATCH("/api/v1/ignore-alerts/restore")
    override suspend fun patchIgnoreAlertsRestoredV1Response(@Body body: PatchIgnoreAlertsRestoredV1Body?): Response<Unit> = delegate.patchIgnoreAlertsRestoredV1Response(body)

    @PATCH("/api/v1/ignore-alerts")
    override suspend fun patchIgnoreAlertsV1Response(@Body body: PatchIgnoreAlertsV1Body?): Response<Unit> = delegate.patchIgnoreAlertsV1Response(body)

    /**
     * Targets the same resource as patchIgnoreAlertsV1Response under /api/v2, with its own body
     * type; the two versions are separate methods and the caller picks one.
     */
    @PATCH("/api/v2/ignore-alerts")
    override suspend fun patchIgnoreAlertsV2Response(@Body body: PatchIgnoreAlertsV2Body?): Response<Unit> = delegate.patchIgnoreAlertsV2Response(body)

    /**
     * Tenant-vault PATCH calls put vault_id in the path and the change in the body, in the same
     * parameter order the delegate expects.
     */
    @PATCH("/api/v1/tenants/vaults/{vault_id}/admin-ignore-alerts/restore")
    override suspend fun patchTenantVaultAdminIgnoreAlertsRestoredV1Response(
        @Path("vault_id") vaultId: String,
        @Body body: PatchTenantVaultAdminIgnoreAlertsRestoredV1Body?
    ): Response<Unit> = delegate.patchTenantVaultAdminIgnoreAlertsRestoredV1Response(vaultId, body)

    @PATCH("/api/v1/tenants/vaults/{vault_id}/admin-ignore-alerts")
    override suspend fun patchTenantVaultAdminIgnoreAlertsV1Response(
        @Path("vault_id") vaultId: String,
        @Body body: PatchTenantVaultAdminIgnoreAlertsV1Body?
    ): Response<Unit> = delegate.patchTenantVaultAdminIgnoreAlertsV1Response(vaultId, body)

    /**
     * This V2 admin ignore-alert update differs from V1 only in its version prefix and body type.
     */
    @PATCH("/api/v2/tenants/vaults/{vault_id}/admin-ignore-alerts")
    override suspend fun patchTenantVaultAdminIgnoreAlertsV2Response(
        @Path("vault_id") vaultId: String,
        @Body body: PatchTenantVaultAdminIgnoreAlertsV2Body?
    ): Response<Unit> = delegate.patchTenantVaultAdminIgnoreAlertsV2Response(vaultId, body)

    @PATCH("/api/v1/tenants/vaults/{vault_id}/ignore-alerts/restore")
    override suspend fun patchTenantVaultIgnoreAlertsRestoredV1Response(
        @Path("vault_id") vaultId: String,
        @Body body: PatchTenantVaultIgnoreAlertsRestoredV1Body?
    ): Response<Unit> = delegate.patchTenantVaultIgnoreAlertsRestoredV1Response(vaultId, body)

    /**
     * Tenant-vault ignore-alerts and admin-ignore-alerts are distinct routes with distinct body
     * types. Each has a V1 update and a V1 restore, and only the admin route has a V2 here.
     */
    @PATCH("/api/v1/tenants/vaults/{vault_id}/ignore-alerts")
    override suspend fun patchTenantVaultIgnoreAlertsV1Response(
        @Path("vault_id") vaultId: String,
        @Body body: PatchTenantVaultIgnoreAlertsV1Body?
    ): Response<Unit> = delegate.patchTenantVaultIgnoreAlertsV1Response(vaultId, body)
}

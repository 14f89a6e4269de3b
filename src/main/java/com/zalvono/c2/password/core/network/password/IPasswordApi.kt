/*
 * Declares the client for a password-vault backend's HTTP API, covering personal ciphers, vault
 * and tenant ciphers, tags, sharing, alerts, subscriptions, accounts and websocket setup. Each
 * suspend method pairs an HTTP verb and a path with its arguments, so a Retrofit-built
 * implementation can turn one call into one request and hand back the reply as a Response. Path
 * ids, query filters, custom headers and request bodies travel in the annotated parameters.
 * Replies come back as typed models, as Unit where only the status matters, or as a raw
 * ResponseBody for JSON resources and attachments. No state is shared between methods, and no call
 * order is enforced here.
 */
package com.zalvono.c2.password.core.network.password

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface IPasswordApi {
    /**
     * Get supported sites for TOTP
     */
    @GET("/api/resources/totp.json")
    suspend fun allTotpSupportingResponse(): Response<ResponseBody> { throw NotImplementedError() }

    /**
     * Delete cipher.
     */
    @HTTP(method = "DELETE", path = "/api/v1/ciphers/{id}", hasBody = true)
    suspend fun deleteCipherByIdv1Response(
        @Path("id") id: String
    ): Response<Unit> { throw NotImplementedError() }

    /**
     * Delete cipher tag by id.
     */
    @HTTP(method = "DELETE", path = "/api/v1/cipher-tags/{id}", hasBody = true)
    suspend fun deleteCipherTagByIdv1Response(
        @Path("id") id: String
    ): Response<Unit> { throw NotImplementedError() }

    /**
     * Delete cipher tags
     */
    @HTTP(method = "DELETE", path = "/api/v1/cipher-tags", hasBody = true)
    suspend fun deleteCipherTagsV1Response(
        @Body body: DeleteCipherTagsV1Body
    ): Response<Unit> { throw NotImplementedError() }

    /**
     * Empty trashed ciphers.
     */
    @HTTP(method = "DELETE", path = "/api/v1/trashed-ciphers", hasBody = true)
    suspend fun deleteCiphersTrashedV1Response(): Response<Unit> { throw NotImplementedError() }

    /**
     * Batch delete ciphers.
     */
    @HTTP(method = "DELETE", path = "/api/v1/ciphers", hasBody = true)
    suspend fun deleteCiphersV1Response(
        @Body body: DeleteCiphersV1Body
    ): Response<Unit> { throw NotImplementedError() }

    /**
     * Delete all encrypted data for a user.
     */
    @HTTP(method = "DELETE", path = "/api/v1/internal/encrypted-data", hasBody = true)
    suspend fun deleteInternalEncryptedDataV1Response(
        @Header("X-Syno-HMAC") xSynoHmac: String,
        @Header("X-Syno-Service") xSynoService: String,
        @Header("X-Syno-UID") xSynoUid: String
    ): Response<Unit> { throw NotImplementedError() }

    /**
     * Delete free subscription for a user.
     */
    @HTTP(method = "DELETE", path = "/api/v1/internal/free-subscriptions", hasBody = true)
    suspend fun deleteInternalFreeSubscriptionsV1Response(
        @Header("X-Syno-Switch-Identity") xSynoSwitchIdentity: DeleteInternalFreeSubscriptionsV1XSynoSwitchIdentity? = null,
        @Header("X-Syno-HMAC") xSynoHmac: String,
        @Header("X-Syno-Service") xSynoService: String,
        @Header("X-Syno-UID") xSynoUid: String
    ): Response<Unit> { throw NotImplementedError() }

    /**
     * Delete one of omitted autosave site.
     */
    @HTTP(method = "DELETE", path = "/api/v1/omitted-auto-save-sites/{id}", hasBody = true)
    suspend fun deleteOmittedAutoSaveSitesV1Response(
        @Path("id") id: String
    ): Response<Unit> { throw NotImplementedError() }

    /**
     * Delete one of omitted autofill site.
     */
    @HTTP(method = "DELETE", path = "/api/v1/omitted-autofill-sites/{id}", hasBody = true)
    suspend fun deleteOmittedAutofillSitesV1Response(
        @Path("id") id: String
    ): Response<Unit> { throw NotImplementedError() }

    /**
     * Delete plus shared tags.
     */
    @HTTP(method = "DELETE", path = "/api/v1/plus/shared-tags", hasBody = true)
    suspend fun deletePlusSharedTagsV1Response(
        @Body body: DeletePlusSharedTagsV1Body
    ): Response<Unit> { throw NotImplementedError() }

    /**
     * Delete promo code.
     */
    @HTTP(method = "DELETE", path = "/api/v1/promote", hasBody = true)
    suspend fun deletePromoteV1Response(
        @Header("X-Syno-HMAC") xSynoHmac: String,
        @Header("X-Syno-UID") xSynoUid: String
    ): Response<Unit> { throw NotImplementedError() }

    /**
     * Delete one of subscriptions.
     */
    @HTTP(method = "DELETE", path = "/api/v1/subscriptions/{id}", hasBody = true)
    suspend fun deleteSubscriptionsV1Response(
        @Path("id") id: String
    ): Response<Unit> { throw NotImplementedError() }

    /**
     * Delete one or more blocked email addresses from tenant
     */
    @HTTP(method = "DELETE", path = "/api/v1/tenants/cipher-sharing/blocklist", hasBody = true)
    suspend fun deleteTenantBlockedEmailsV1Response(
        @Body body: DeleteTenantBlockedEmailsV1Body
    ): Response<Unit> { throw NotImplementedError() }

    /**
     * Delete tenant shared tags.
     */
    @HTTP(method = "DELETE", path = "/api/v1/tenants/shared-tags", hasBody = true)
    suspend fun deleteTenantSharedTagsV1Response(
        @Body body: DeleteTenantSharedTagsV1Body
    ): Response<Unit> { throw NotImplementedError() }

    /**
     * Delete vaults from specific tenant group.
     */
    @HTTP(method = "DELETE", path = "/api/v1/tenants/groups/{group_id}/vaults", hasBody = true)
    suspend fun deleteTenantVaultGroupsByGroupV1Response(
        @Path("group_id") groupId: String,
        @Body body: DeleteTenantVaultGroupsByGroupV1Body
    ): Response<Unit> { throw NotImplementedError() }

    /**
     * Delete vaults from specific tenant account.
     */
    @HTTP(method = "DELETE", path = "/api/v1/tenants/members/{account_id}/vaults", hasBody = true)
    suspend fun deleteTenantVaultMembersByAccountV1Response(
        @Path("account_id") accountId: String,
        @Body body: DeleteTenantVaultMembersByAccountV1Body
    ): Response<Unit> { throw NotImplementedError() }

    /**
     * Delete cipher.
     */
    @HTTP(method = "DELETE", path = "/api/v1/tenants/vaults/{vault_id}/ciphers/{id}", hasBody = true)
    suspend fun deleteTenantVaultsCipherByIdv1Response(
        @Path("id") id: String,
        @Path("vault_id") vaultId: String
    ): Response<Unit> { throw NotImplementedError() }

    /**
     * Delete cipher.
     */
    @HTTP(method = "DELETE", path = "/api/v2/tenants/vaults/{vault_id}/ciphers/{id}", hasBody = true)
    suspend fun deleteTenantVaultsCipherByIdv2Response(
        @Path("id") id: String,
        @Path("vault_id") vaultId: String,
        @Body body: DeleteTenantVaultsCipherByIdv2Body
    ): Response<Unit> { throw NotImplementedError() }

    /**
     * Batch empty trashed cipher.
     */
    @HTTP(method = "DELETE", path = "/api/v1/tenants/vaults/{vault_id}/trashed-ciphers", hasBody = true)
    suspend fun deleteTenantVaultsCiphersTrashedV1Response(
        @Path("vault_id") vaultId: String
    ): Response<Unit> { throw NotImplementedError() }

    /**
     * Batch delete ciphers.
     */
    @HTTP(method = "DELETE", path = "/api/v1/tenants/vaults/{vault_id}/ciphers", hasBody = true)
    suspend fun deleteTenantVaultsCiphersV1Response(
        @Path("vault_id") vaultId: String,
        @Body body: DeleteTenantVaultsCiphersV1Body
    ): Response<Unit> { throw NotImplementedError() }

    /**
     * Batch delete ciphers.
     */
    @HTTP(method = "DELETE", path = "/api/v2/tenants/vaults/{vault_id}/ciphers", hasBody = true)
    suspend fun deleteTenantVaultsCiphersV2Response(
        @Path("vault_id") vaultId: String,
        @Body body: DeleteTenantVaultsCiphersV2Body
    ): Response<Unit> { throw NotImplementedError() }

    /**
     * Delete groups from tenant vault.
     */
    @HTTP(method = "DELETE", path = "/api/v1/tenants/vaults/{vault_id}/groups", hasBody = true)
    suspend fun deleteTenantVaultsGroupsV1Response(
        @Path("vault_id") vaultId: String,
        @Body body: DeleteTenantVaultsGroupsV1Body
    ): Response<Unit> { throw NotImplementedError() }

    /**
     * Delete members from tenant vault.
     */
    @HTTP(method = "DELETE", path = "/api/v1/tenants/vaults/{vault_id}/members", hasBody = true)
    suspend fun deleteTenantVaultsMembersV1Response(
        @Path("vault_id") vaultId: String,
        @Body body: DeleteTenantVaultsMembersV1Body
    ): Response<Unit> { throw NotImplementedError() }

    /**
     * Delete vault on tenant vault.
     */
    @HTTP(method = "DELETE", path = "/api/v1/tenants/vaults/{vault_id}", hasBody = true)
    suspend fun deleteTenantVaultsV1Response(
        @Path("vault_id") vaultId: String,
        @Body body: DeleteTenantVaultsV1Body
    ): Response<Unit> { throw NotImplementedError() }

    /**
     * Delete vault on tenant vault.
     */
    @HTTP(method = "DELETE", path = "/api/v2/tenants/vaults/{vault_id}", hasBody = true)
    suspend fun deleteTenantVaultsV2Response(
        @Path("vault_id") vaultId: String,
        @Body body: DeleteTenantVaultsV2Body
    ): Response<Unit> { throw NotImplementedError() }

    /**
     * Delete testing account by partner-user-info-id
     */
    @HTTP(method = "DELETE", path = "/api/v1/testing/accounts", hasBody = true)
    suspend fun deleteTestingAccountV1Response(
        @Header("Partner-User-Info-ID") partnerUserInfoId: String
    ): Response<Unit> { throw NotImplementedError() }

    /**
     * Delete all testing activity logs.
     */
    @HTTP(method = "DELETE", path = "/api/v1/testing/tenants/logs", hasBody = true)
    suspend fun deleteTestingActivityLogsV1Response(
        @Header("X-Syno-UID") xSynoUid: String
    ): Response<Unit> { throw NotImplementedError() }

    /**
     * Delete cipher.
     */
    @HTTP(method = "DELETE", path = "/api/v1/vaults/{vault_id}/ciphers/{id}", hasBody = true)
    suspend fun deleteVaultsCipherByIdv1Response(
        @Path("id") id: String,
        @Path("vault_id") vaultId: String
    ): Response<Unit> { throw NotImplementedError() }

    /**
     * Empty trashed ciphers of vault.
     */
    @HTTP(method = "DELETE", path = "/api/v1/vaults/{vault_id}/trashed-ciphers", hasBody = true)
    suspend fun deleteVaultsCiphersTrashedV1Response(
        @Path("vault_id") vaultId: String
    ): Response<Unit> { throw NotImplementedError() }

    /**
     * Batch delete ciphers.
     */
    @HTTP(method = "DELETE", path = "/api/v1/vaults/{vault_id}/ciphers", hasBody = true)
    suspend fun deleteVaultsCiphersV1Response(
        @Path("vault_id") vaultId: String,
        @Body body: DeleteVaultsCiphersV1Body
    ): Response<Unit> { throw NotImplementedError() }

    /**
     * Delete one of members.
     */
    @HTTP(method = "DELETE", path = "/api/v1/vaults/{vault_id}/members/{member_id}", hasBody = true)
    suspend fun deleteVaultsMembersV1Response(
        @Path("vault_id") vaultId: String,
        @Path("member_id") memberId: String
    ): Response<Unit> { throw NotImplementedError() }

    /**
     * Get accounts.
     */
    @GET("/api/v1/accounts")
    suspend fun getAccountsV1Response(): Response<AccountGetResponse> { throw NotImplementedError() }

    /**
     * List cipher ids for sharing and active.
     */
    @GET("/api/v1/cipher-sharing/cipher-ids")
    suspend fun getActiveSharedCipherIDsV1Response(): Response<CipherIDsListResponse> { throw NotImplementedError() }

    /**
     * List cipher ids for sharing and active.
     */
    @GET("/api/v1/vaults/{vault_id}/cipher-sharing/cipher-ids")
    suspend fun getActiveSharedVaultCipherIDsV1Response(
        @Path("vault_id") vaultId: String
    ): Response<GetActiveSharedVaultCipherIDsV1Response> { throw NotImplementedError() }

    /**
     * Get alerts.
     */
    @GET("/api/v1/alerts")
    suspend fun getAlertsV1Response(): Response<GetAlertResponse> { throw NotImplementedError() }

    /**
     * Get cipher attachment by id.
     */
    @GET("/api/v1/ciphers/{id}/attachments")
    suspend fun getCipherAttachmentsV1Response(
        @Path("id") id: String,
        @Header("X-C2-Cloud-Path") xC2CloudPath: String
    ): Response<ResponseBody> { throw NotImplementedError() }

    /**
     * Get cipher by id.
     */
    @GET("/api/v1/ciphers/{id}")
    suspend fun getCipherByIdv1Response(
        @Path("id") id: String
    ): Response<CipherModel> { throw NotImplementedError() }

    /**
     * Get cipher sharing records.
     */
    @GET("/api/v1/cipher-sharing/history")
    suspend fun getCipherSharingHistoryV1Response(
        @Query("source") source: String
    ): Response<GetCipherSharingHistoryResponse> { throw NotImplementedError() }

    /**
     * Get cipher sharing info by sharing token.
     */
    @GET("/api/v1/cipher-sharing/{sharing_token}/data")
    suspend fun getCipherSharingInfoV1Response(
        @Path("sharing_token") sharingToken: String
    ): Response<CipherSharingInfoResponse> { throw NotImplementedError() }

    /**
     * Get cipher sharing quota.
     */
    @GET("/api/v1/cipher-sharing/quota")
    suspend fun getCipherSharingQuotaV1Response(): Response<QuotaResponse> { throw NotImplementedError() }

    /**
     * Get public cipher sharing status by sharing code.
     */
    @GET("/api/v1/public/cipher-sharing/{sharing_code}/status")
    suspend fun getCipherSharingStatusV1Response(
        @Path("sharing_code") sharingCode: String
    ): Response<NeedOtpResponse> { throw NotImplementedError() }

    /**
     * Get cipher sharing history by id.
     */
    @GET("/api/v1/ciphers/{id}/cipher-sharing")
    suspend fun getCipherSharingsByCreatorV1Response(
        @Path("id") id: String
    ): Response<GetCipherSharingHistoryResponse> { throw NotImplementedError() }

    /**
     * Get a cipher tag by id.
     */
    @GET("/api/v1/cipher-tags/{id}")
    suspend fun getCipherTagByIdv1Response(
        @Path("id") id: String
    ): Response<CipherTagModel> { throw NotImplementedError() }

    /**
     * List all cipher tags.
     */
    @GET("/api/v1/cipher-tags")
    suspend fun getCipherTagsV1Response(
        @Query("last_modified_at") lastModifiedAt: Long? = null
    ): Response<CipherTagListResponse> { throw NotImplementedError() }

    /**
     * History list.
     */
    @GET("/api/v1/ciphers/{id}/history")
    suspend fun getCiphersHistoryV1Response(
        @Path("id") id: String
    ): Response<CipherHistoryListResponse> { throw NotImplementedError() }

    /**
     * List all ciphers.
     */
    @GET("/api/v1/ciphers")
    suspend fun getCiphersV1Response(
        @Query("last_modified_at") lastModifiedAt: Long? = null
    ): Response<CipherListResponse> { throw NotImplementedError() }

    /**
     * Get ignored alerts.
     */
    @GET("/api/v1/ignore-alerts")
    suspend fun getIgnoreAlertsV1Response(): Response<GetIgnoreAlertResponse> { throw NotImplementedError() }

    /**
     * Get account subscription status.
     */
    @GET("/api/v1/internal/subscription-status")
    suspend fun getInternalSubscriptionStatusV1Response(
        @Header("X-Syno-HMAC") xSynoHmac: String,
        @Header("X-Syno-Service") xSynoService: String,
        @Header("X-Syno-UID") xSynoUid: String
    ): Response<SubscriptionStatusResponse> { throw NotImplementedError() }

    /**
     * Gets a list of all mobile devices in the current session.
     */
    @GET("/api/v1/sessions/mobile")
    suspend fun getMobileSessionV1Response(): Response<GetMobileSessionResponse> { throw NotImplementedError() }

    /**
     * Get a list of sites omitted from the auto save feature.
     */
    @GET("/api/v1/omitted-auto-save-sites")
    suspend fun getOmittedAutoSaveSitesV1Response(): Response<OmittedAutoSaveSiteListResponse> { throw NotImplementedError() }

    /**
     * Get a list of sites omitted from the autofill feature.
     */
    @GET("/api/v1/omitted-autofill-sites")
    suspend fun getOmittedAutofillSitesV1Response(): Response<OmittedAutofillSiteListResponse> { throw NotImplementedError() }

    /**
     * Get the plus key.
     */
    @GET("/api/v1/plus/key")
    suspend fun getPlusKeyV1Response(): Response<PlusKeyResponse> { throw NotImplementedError() }

    /**
     * Get a plus shared tag by id.
     */
    @GET("/api/v1/plus/shared-tags/{id}")
    suspend fun getPlusSharedTagByIdv1Response(
        @Path("id") id: String
    ): Response<SharedTagModel> { throw NotImplementedError() }

    /**
     * List all plus shared tags.
     */
    @GET("/api/v1/plus/shared-tags")
    suspend fun getPlusSharedTagsV1Response(
        @Query("last_modified_at") lastModifiedAt: Long? = null
    ): Response<SharedTagListResponse> { throw NotImplementedError() }

    /**
     * Get service details.
     */
    @GET("/api/v1/service")
    suspend fun getServiceV1Response(
        @Header("X-Syno-HMAC") xSynoHmac: String,
        @Header("X-Syno-UID") xSynoUid: String
    ): Response<AccountGetServiceResponse> { throw NotImplementedError() }

    /**
     * Gets an SNS token.
     */
    @GET("/api/v1/sns-token")
    suspend fun getSnsTokenV1Response(): Response<SnsTokenResponse> { throw NotImplementedError() }

    /**
     * Get API specification
     */
    @GET("/api/.spec")
    suspend fun getSpecResponse(): Response<Unit> { throw NotImplementedError() }

    /**
     * Get subscriptions.
     */
    @GET("/api/v1/subscriptions")
    suspend fun getSubscriptionsV1Response(): Response<SubscriptionListResponse> { throw NotImplementedError() }

    /**
     * Get tenant blocked email address list
     */
    @GET("/api/v1/tenants/cipher-sharing/blocklist")
    suspend fun getTenantBlockedEmailsV1Response(): Response<BlockedEmailsResponse> { throw NotImplementedError() }

    /**
     * List group tags and its users.
     */
    @GET("/api/v1/tenants/group-user-names")
    suspend fun getTenantGroupUserNamesV1Response(): Response<TenantGroupUserNameListResponse> { throw NotImplementedError() }

    /**
     * List all groups on tenant.
     */
    @GET("/api/v1/tenants/groups")
    suspend fun getTenantGroupsV1Response(): Response<TenantGroupListResponse> { throw NotImplementedError() }

    /**
     * Get tenant key by psk in tenant.
     */
    @GET("/api/v1/tenants/main-accounts/tenant-key-by-psk")
    suspend fun getTenantKeyByPskv1Response(): Response<TenantKeyByPskResponse> { throw NotImplementedError() }

    /**
     * Get tenant shared tag by id.
     */
    @GET("/api/v1/tenants/shared-tags/{id}")
    suspend fun getTenantSharedTagByIdv1Response(
        @Path("id") id: String
    ): Response<SharedTagModel> { throw NotImplementedError() }

    /**
     * List all tenant shared tags.
     */
    @GET("/api/v1/tenants/shared-tags")
    suspend fun getTenantSharedTagsV1Response(
        @Query("last_modified_at") lastModifiedAt: Long? = null
    ): Response<SharedTagListResponse> { throw NotImplementedError() }

    /**
     * Get tenant vault admin ignored alerts.
     */
    @GET("/api/v1/tenants/vaults/{vault_id}/admin-ignore-alerts")
    suspend fun getTenantVaultAdminIgnoreAlertsV1Response(
        @Path("vault_id") vaultId: String
    ): Response<GetVaultAdminIgnoreAlertResponse> { throw NotImplementedError() }

    /**
     * Get tenant vault alerts.
     */
    @GET("/api/v1/tenants/vaults/{vault_id}/alerts")
    suspend fun getTenantVaultAlertsV1Response(
        @Path("vault_id") vaultId: String
    ): Response<GetVaultAlertResponse> { throw NotImplementedError() }

    /**
     * Get tenant cipher sharing history by id.
     */
    @GET("/api/v1/tenants/vaults/{vault_id}/ciphers/{id}/cipher-sharing")
    suspend fun getTenantVaultCipherSharingsByCreatorV1Response(
        @Path("id") id: String,
        @Path("vault_id") vaultId: String
    ): Response<GetCipherSharingHistoryResponse> { throw NotImplementedError() }

    /**
     * History list.
     */
    @GET("/api/v1/tenants/vaults/{vault_id}/ciphers/{id}/history")
    suspend fun getTenantVaultCiphersHistoryV1Response(
        @Path("id") id: String,
        @Path("vault_id") vaultId: String
    ): Response<TenantVaultCipherHistoryListResponse> { throw NotImplementedError() }

    /**
     * Get tenant vault ignored alerts.
     */
    @GET("/api/v1/tenants/vaults/{vault_id}/ignore-alerts")
    suspend fun getTenantVaultIgnoreAlertsV1Response(
        @Path("vault_id") vaultId: String
    ): Response<GetVaultIgnoreAlertResponse> { throw NotImplementedError() }

    /**
     * List item names for tenant admins
     */
    @GET("/api/v1/tenants/vaults/item-names")
    suspend fun getTenantVaultItemNamesV1Response(): Response<TenantVaultItemNameListResponse> { throw NotImplementedError() }

    /**
     * Get tenant vault attachment by id.
     */
    @GET("/api/v1/tenants/vaults/{vault_id}/ciphers/{id}/attachments")
    suspend fun getTenantVaultsCipherAttachmentsV1Response(
        @Path("id") id: String,
        @Path("vault_id") vaultId: String,
        @Header("X-C2-Cloud-Path") xC2CloudPath: String
    ): Response<ResponseBody> { throw NotImplementedError() }

    /**
     * Get tenant vault cipher by id.
     */
    @GET("/api/v1/tenants/vaults/{vault_id}/ciphers/{id}")
    suspend fun getTenantVaultsCipherByIdv1Response(
        @Path("id") id: String,
        @Path("vault_id") vaultId: String
    ): Response<TenantVaultCipherModel> { throw NotImplementedError() }

    /**
     * Get tenant vault ciphers list.
     */
    @GET("/api/v1/tenants/vaults/{vault_id}/ciphers")
    suspend fun getTenantVaultsCiphersV1Response(
        @Path("vault_id") vaultId: String,
        @Query("last_modified_at") lastModifiedAt: Long? = null
    ): Response<TenantVaultCipherListResponse> { throw NotImplementedError() }

    /**
     * List tenant vaults.
     */
    @GET("/api/v1/tenants/vaults")
    suspend fun getTenantVaultsV1Response(): Response<TenantVaultListResponse> { throw NotImplementedError() }

    /**
     * Get vault alerts.
     */
    @GET("/api/v1/vaults/{vault_id}/alerts")
    suspend fun getVaultAlertsV1Response(
        @Path("vault_id") vaultId: String
    ): Response<GetVaultAlertResponse> { throw NotImplementedError() }

    /**
     * Get vault cipher sharing history by id.
     */
    @GET("/api/v1/vaults/{vault_id}/ciphers/{id}/cipher-sharing")
    suspend fun getVaultCipherSharingsByCreatorV1Response(
        @Path("id") id: String,
        @Path("vault_id") vaultId: String
    ): Response<GetCipherSharingHistoryResponse> { throw NotImplementedError() }

    /**
     * History list.
     */
    @GET("/api/v1/vaults/{vault_id}/ciphers/{id}/history")
    suspend fun getVaultCiphersHistoryV1Response(
        @Path("id") id: String,
        @Path("vault_id") vaultId: String
    ): Response<VaultCipherHistoryListResponse> { throw NotImplementedError() }

    /**
     * List vault ignored alerts.
     */
    @GET("/api/v1/vaults/{vault_id}/ignore-alerts")
    suspend fun getVaultIgnoreAlertsV1Response(
        @Path("vault_id") vaultId: String
    ): Response<GetVaultIgnoreAlertResponse> { throw NotImplementedError() }

    /**
     * Get vault inviting info by inviting code.
     */
    @GET("/api/v1/vault-inviting/{inviting_code}/status")
    suspend fun getVaultInvitingStatusV1Response(
        @Path("inviting_code") invitingCode: String
    ): Response<VaultInvitingStatusResponse> { throw NotImplementedError() }

    /**
     * Get vault attachment by id.
     */
    @GET("/api/v1/vaults/{vault_id}/ciphers/{id}/attachments")
    suspend fun getVaultsCipherAttachmentsV1Response(
        @Path("id") id: String,
        @Path("vault_id") vaultId: String,
        @Header("X-C2-Cloud-Path") xC2CloudPath: String
    ): Response<ResponseBody> { throw NotImplementedError() }

    /**
     * Get vault cipher by id.
     */
    @GET("/api/v1/vaults/{vault_id}/ciphers/{id}")
    suspend fun getVaultsCipherByIdv1Response(
        @Path("id") id: String,
        @Path("vault_id") vaultId: String
    ): Response<VaultCipherModel> { throw NotImplementedError() }

    /**
     * List all vault ciphers.
     */
    @GET("/api/v1/vaults/{vault_id}/ciphers")
    suspend fun getVaultsCiphersV1Response(
        @Path("vault_id") vaultId: String,
        @Query("last_modified_at") lastModifiedAt: Long? = null
    ): Response<VaultCipherListResponse> { throw NotImplementedError() }

    /**
     * List all vaults.
     */
    @GET("/api/v1/vaults")
    suspend fun getVaultsV1Response(): Response<VaultListResponse> { throw NotImplementedError() }

    /**
     * Get websocket auth token.
     */
    @GET("/api/v1/websocket/auth-token")
    suspend fun getWebSocketAuthTokenV1Response(): Response<WebSocketAuthTokenResponse> { throw NotImplementedError() }

    /**
     * Check whether the websocket service is available.
     */
    @GET("/api/v1/websocket/health")
    suspend fun getWebSocketHealthV1Response(): Response<Any> { throw NotImplementedError() }

    /**
     * Use the websocket service.
     */
    @GET("/api/v1/websocket")
    suspend fun getWebSocketV1Response(
        @Query("auth_token") authToken: String,
        @Query("client_id") clientId: String,
        @Header("Upgrade") upgrade: String,
        @Header("Connection") connection: String,
        @Header("Sec-WebSocket-Key") secWebSocketKey: String,
        @Header("Sec-WebSocket-Version") secWebSocketVersion: String
    ): Response<Unit> { throw NotImplementedError() }

    /**
     * Update account flags.
     */
    @PATCH("/api/v1/accounts/flags")
    suspend fun patchAccountsFlagsV1Response(
        @Body body: PatchAccountsFlagsV1Body
    ): Response<Unit> { throw NotImplementedError() }

    /**
     * Restore ignored alerts.
     */
    @PATCH("/api/v1/ignore-alerts/restore")
    suspend fun patchIgnoreAlertsRestoredV1Response(
        @Body body: PatchIgnoreAlertsRestoredV1Body
    ): Response<Unit> { throw NotImplementedError() }

    /**
     * Patch ignored alerts.
     */
    @PATCH("/api/v1/ignore-alerts")
    suspend fun patchIgnoreAlertsV1Response(
        @Body body: PatchIgnoreAlertsV1Body
    ): Response<Unit> { throw NotImplementedError() }

    /**
     * Patch ignored alerts.
     */
    @PATCH("/api/v2/ignore-alerts")
    suspend fun patchIgnoreAlertsV2Response(
        @Body body: PatchIgnoreAlertsV2Body
    ): Response<Unit> { throw NotImplementedError() }

    /**
     * Restore vault ignored alerts.
     */
    @PATCH("/api/v1/tenants/vaults/{vault_id}/admin-ignore-alerts/restore")
    suspend fun patchTenantVaultAdminIgnoreAlertsRestoredV1Response(
        @Path("vault_id") vaultId: String,
        @Body body: PatchTenantVaultAdminIgnoreAlertsRestoredV1Body
    ): Response<Unit> { throw NotImplementedError() }

    /**
     * Update vault ignored alerts.
     */
    @PATCH("/api/v1/tenants/vaults/{vault_id}/admin-ignore-alerts")
    suspend fun patchTenantVaultAdminIgnoreAlertsV1Response(
        @Path("vault_id") vaultId: String,
        @Body body: PatchTenantVaultAdminIgnoreAlertsV1Body
    ): Response<Unit> { throw NotImplementedError() }

    /**
     * Update vault ignored alerts.
     */
    @PATCH("/api/v2/tenants/vaults/{vault_id}/admin-ignore-alerts")
    suspend fun patchTenantVaultAdminIgnoreAlertsV2Response(
        @Path("vault_id") vaultId: String,
        @Body body: PatchTenantVaultAdminIgnoreAlertsV2Body
    ): Response<Unit> { throw NotImplementedError() }

    /**
     * Restore vault ignored alerts.
     */
    @PATCH("/api/v1/tenants/vaults/{vault_id}/ignore-alerts/restore")
    suspend fun patchTenantVaultIgnoreAlertsRestoredV1Response(
        @Path("vault_id") vaultId: String,
        @Body body: PatchTenantVaultIgnoreAlertsRestoredV1Body
    ): Response<Unit> { throw NotImplementedError() }

    /**
     * Update vault ignored alerts.
     */
    @PATCH("/api/v1/tenants/vaults/{vault_id}/ignore-alerts")
    suspend fun patchTenantVaultIgnoreAlertsV1Response(
        @Path("vault_id") vaultId: String,
        @Body body: PatchTenantVaultIgnoreAlertsV1Body
    ): Response<Unit> { throw NotImplementedError() }

    /**
     * Update vault ignored alerts.
     */
    @PATCH("/api/v2/tenants/vaults/{vault_id}/ignore-alerts")
    suspend fun patchTenantVaultIgnoreAlertsV2Response(
        @Path("vault_id") vaultId: String,
        @Body body: PatchTenantVaultIgnoreAlertsV2Body
    ): Response<Unit> { throw NotImplementedError() }

    /**
     * Restore vault ignored alerts.
     */
    @PATCH("/api/v1/vaults/{vault_id}/ignore-alerts/restore")
    suspend fun patchVaultIgnoreAlertsRestoredV1Response(
        @Path("vault_id") vaultId: String,
        @Body body: PatchVaultIgnoreAlertsRestoredV1Body
    ): Response<Unit> { throw NotImplementedError() }

    /**
     * Update vault ignored alerts.
     */
    @PATCH("/api/v1/vaults/{vault_id}/ignore-alerts")
    suspend fun patchVaultIgnoreAlertsV1Response(
        @Path("vault_id") vaultId: String,
        @Body body: PatchVaultIgnoreAlertsV1Body
    ): Response<Unit> { throw NotImplementedError() }

    /**
     * Update vault ignored alerts.
     */
    @PATCH("/api/v2/vaults/{vault_id}/ignore-alerts")
    suspend fun patchVaultIgnoreAlertsV2Response(
        @Path("vault_id") vaultId: String,
        @Body body: PatchVaultIgnoreAlertsV2Body
    ): Response<Unit> { throw NotImplementedError() }

    /**
     * Create account.
     */
    @POST("/api/v1/accounts")
    suspend fun postAccountsV1Response(): Response<Unit> { throw NotImplementedError() }

    /**
     * List cipher ids for sharing and active.
     */
    @POST("/api/v1/tenants/cipher-sharing/cipher-ids/search")
    suspend fun postActiveSharedTenantVaultCipherIDsSearchV1Response(
        @Body body: PostActiveSharedTenantVaultCipherIDsSearchV1Body
    ): Response<TenantVaultCipherIDsResponse> { throw NotImplementedError() }

    /**
     * Search users for vault inviting.
     */
    @POST("/api/v1/tenants/c2-users/search")
    suspend fun postC2UsersSearchV1Response(
        @Body body: PostC2UsersSearchV1Body
    ): Response<C2UserSearchResponse> { throw NotImplementedError() }

    /**
     * Save cipher sharing info.
     */
    @POST("/api/v1/public/cipher-sharing/save")
    suspend fun postCipherSharingInfoV1Response(
        @Body body: PostCipherSharingInfoV1Body
    ): Response<CipherSharingInfoCreatedResponse> { throw NotImplementedError() }

    /**
     * Get OTP for public cipher sharing.
     */
    @POST("/api/v1/public/cipher-sharing/{sharing_code}/otp")
    suspend fun postCipherSharingOtpv1Response(
        @Path("sharing_code") sharingCode: String,
        @Body body: PostCipherSharingOtpv1Body
    ): Response<OtpResponse> { throw NotImplementedError() }

    /**
     * Get public cipher sharing preview by sharing code.
     */
    @POST("/api/v1/public/cipher-sharing/{sharing_code}/access/preview")
    suspend fun postCipherSharingPublicAccessPreviewV1Response(
        @Path("sharing_code") sharingCode: String,
        @Body body: PostCipherSharingPublicAccessPreviewV1Body
    ): Response<PostCipherSharingPreviewResponse> { throw NotImplementedError() }

    /**
     * Use a session to access cipher sharing preview by sharing code.
     */
    @POST("/api/v1/cipher-sharing/{sharing_code}/session-access/preview")
    suspend fun postCipherSharingSessionAccessPreviewV1Response(
        @Path("sharing_code") sharingCode: String
    ): Response<PostCipherSharingPreviewResponse> { throw NotImplementedError() }

    /**
     * Save cipher sharing history.
     */
    @POST("/api/v1/cipher-sharing")
    suspend fun postCipherSharingV1Response(
        @Body body: PostCipherSharingV1Body
    ): Response<CipherSharingCreatedResponse> { throw NotImplementedError() }

    /**
     * Create cipher tag.
     */
    @POST("/api/v1/cipher-tags")
    suspend fun postCipherTagsV1Response(
        @Body body: PostCipherTagsV1Body
    ): Response<CipherTagCreatedResponse> { throw NotImplementedError() }

    /**
     * Create cipher tag.
     */
    @POST("/api/v2/cipher-tags")
    suspend fun postCipherTagsV2Response(
        @Body body: PostCipherTagsV2Body
    ): Response<CipherTagCreatedResponseV2> { throw NotImplementedError() }

    /**
     * Create cipher.
     */
    @POST("/api/v1/ciphers")
    suspend fun postCiphersV1Response(
        @Body body: PostCiphersV1Body
    ): Response<CipherCreatedResponse> { throw NotImplementedError() }

    /**
     * Create cipher.
     */
    @POST("/api/v2/ciphers")
    suspend fun postCiphersV2Response(
        @Body body: PostCiphersV2Body
    ): Response<CipherCreatedV2Response> { throw NotImplementedError() }

    /**
     * Batch clone ciphers
     */
    @POST("/api/v1/clone-ciphers")
    suspend fun postCloneCiphersV1Response(
        @Body destination: PostCloneCiphersV1Destination
    ): Response<CipherClonedResponse> { throw NotImplementedError() }

    /**
     * Create internal account of user.
     */
    @POST("/api/v1/internal/accounts")
    suspend fun postInternalAccountsV1Response(
        @Header("X-Syno-Currency") xSynoCurrency: String,
        @Header("X-Syno-HMAC") xSynoHmac: String,
        @Header("X-Syno-Service") xSynoService: String,
        @Header("X-Syno-UID") xSynoUid: String
    ): Response<Unit> { throw NotImplementedError() }

    /**
     * Logout.
     */
    @POST("/api/v1/logout")
    suspend fun postLogoutV1Response(): Response<Unit> { throw NotImplementedError() }

    /**
     * Move ciphers between vaults.
     */
    @POST("/api/v1/move-ciphers")
    suspend fun postMoveCiphersV1Response(
        @Body body: PostMoveCiphersV1Body
    ): Response<CipherCreatedResponse> { throw NotImplementedError() }

    /**
     * Move ciphers between vaults.
     */
    @POST("/api/v2/move-ciphers")
    suspend fun postMoveCiphersV2Response(
        @Body body: PostMoveCiphersV2Body
    ): Response<CipherCreatedResponse> { throw NotImplementedError() }

    /**
     * Move ciphers between vaults.
     */
    @POST("/api/v3/move-ciphers")
    suspend fun postMoveCiphersV3Response(
        @Body body: PostMoveCiphersV3Body
    ): Response<CipherCreatedResponse> { throw NotImplementedError() }

    /**
     * Add a list of sites to be omitted from the auto save feature.
     */
    @POST("/api/v1/omitted-auto-save-sites")
    suspend fun postOmittedAutoSaveSitesV1Response(
        @Body body: PostOmittedAutoSaveSitesV1Body
    ): Response<OmittedAutoSaveSiteCreatedResponse> { throw NotImplementedError() }

    /**
     * Add a list of sites to be omitted from the autofill feature.
     */
    @POST("/api/v1/omitted-autofill-sites")
    suspend fun postOmittedAutofillSitesV1Response(
        @Body body: PostOmittedAutofillSitesV1Body
    ): Response<OmittedAutofillSiteCreatedResponse> { throw NotImplementedError() }

    /**
     * Save the plus keys.
     */
    @POST("/api/v1/plus/keys")
    suspend fun postPlusKeysV1Response(
        @Body body: PostPlusKeysV1Body
    ): Response<Unit> { throw NotImplementedError() }

    /**
     * Create a new plus shared tag.
     */
    @POST("/api/v1/plus/shared-tags")
    suspend fun postPlusSharedTagV1Response(
        @Body body: PostPlusSharedTagV1Body
    ): Response<CipherTagCreatedResponse> { throw NotImplementedError() }

    /**
     * Check prefix is found in the hacked password database.
     */
    @POST("/api/pwned/v1/prefixes/check")
    suspend fun postPrefixesCheckV1Response(
        @Body body: CheckPrefixOption
    ): Response<CheckPrefixResult> { throw NotImplementedError() }

    /**
     * Store a promo code.
     */
    @POST("/api/v1/promote")
    suspend fun postPromoteV1Response(
        @Body body: PostPromoteV1Body,
        @Header("X-Syno-HMAC") xSynoHmac: String,
        @Header("X-Syno-Service") xSynoService: String,
        @Header("X-Syno-UID") xSynoUid: String
    ): Response<Unit> { throw NotImplementedError() }

    /**
     * Create a new subscription item.
     */
    @POST("/api/v1/subscriptions")
    suspend fun postSubscriptionsV1Response(
        @Body body: PostSubscriptionsV1Body
    ): Response<SubscriptionCreatedResponse> { throw NotImplementedError() }

    /**
     * Store a list of blocked email addresses in tenant
     */
    @POST("/api/v1/tenants/cipher-sharing/blocklist")
    suspend fun postTenantBlockedEmailsV1Response(
        @Body body: PostTenantBlockedEmailsV1Body
    ): Response<Unit> { throw NotImplementedError() }

    /**
     * List history of specific cipher on tenant.
     */
    @POST("/api/v1/tenants/cipher-histories/search")
    suspend fun postTenantCipherHistoriesSearchV1Response(
        @Body body: PostTenantCipherHistoriesSearchV1Body
    ): Response<TenantVaultCipherHistoriesResponse> { throw NotImplementedError() }

    /**
     * Store tenant key to be encrypted by psk.
     */
    @POST("/api/v1/tenants/main-accounts/tenant-key")
    suspend fun postTenantKeyEncryptedByPskv1Response(
        @Body body: PostTenantKeyEncryptedByPskv1Body
    ): Response<Unit> { throw NotImplementedError() }

    /**
     * List tenant log details.
     */
    @POST("/api/v1/tenants/logs/search")
    suspend fun postTenantLogsSearchV1Response(
        @Body body: PostTenantLogsSearchV1Body
    ): Response<TenantLogsSearchResponse> { throw NotImplementedError() }

    /**
     * Activity log from client.
     */
    @POST("/api/v1/tenants/logs")
    suspend fun postTenantLogsV1Response(
        @Body body: PostTenantLogsV1Body
    ): Response<Unit> { throw NotImplementedError() }

    /**
     * Create tenant main account for tenant admin.
     */
    @POST("/api/v1/tenants/main-accounts")
    suspend fun postTenantMainAccountsV1Response(
        @Body body: PostTenantMainAccountsV1Body
    ): Response<Unit> { throw NotImplementedError() }

    /**
     * Create tenant main account for tenant admin.
     */
    @POST("/api/v2/tenants/main-accounts")
    suspend fun postTenantMainAccountsV2Response(
        @Body body: PostTenantMainAccountsV2Body
    ): Response<Unit> { throw NotImplementedError() }

    /**
     * Create tenant shared tag.
     */
    @POST("/api/v1/tenants/shared-tags")
    suspend fun postTenantSharedTagV1Response(
        @Body body: PostTenantSharedTagV1Body
    ): Response<CipherTagCreatedResponse> { throw NotImplementedError() }

    /**
     * List all vault admin ignored alerts.
     */
    @POST("/api/v1/tenants/vaults/admin-ignore-alerts/search")
    suspend fun postTenantVaultAdminIgnoreAlertsSearchV1Response(
        @Body body: PostTenantVaultAdminIgnoreAlertsSearchV1Body
    ): Response<TenantVaultAdminIgnoreAlertsResponse> { throw NotImplementedError() }

    /**
     * List all vault alerts.
     */
    @POST("/api/v1/tenants/vaults/alerts/search")
    suspend fun postTenantVaultAlertsSearchV1Response(
        @Body body: PostTenantVaultAlertsSearchV1Body
    ): Response<TenantVaultAlertsResponse> { throw NotImplementedError() }

    /**
     * Add vaults to specific tenant group.
     */
    @POST("/api/v1/tenants/groups/{group_id}/vaults")
    suspend fun postTenantVaultGroupsByGroupV1Response(
        @Path("group_id") groupId: String,
        @Body body: PostTenantVaultGroupsByGroupV1Body
    ): Response<Unit> { throw NotImplementedError() }

    /**
     * List all vault ignored alerts.
     */
    @POST("/api/v1/tenants/vaults/ignore-alerts/search")
    suspend fun postTenantVaultIgnoreAlertsSearchV1Response(
        @Body body: PostTenantVaultIgnoreAlertsSearchV1Body
    ): Response<TenantVaultIgnoreAlertsResponse> { throw NotImplementedError() }

    /**
     * Add vaults to specific tenant account.
     */
    @POST("/api/v1/tenants/members/{account_id}/vaults")
    suspend fun postTenantVaultMembersByAccountV1Response(
        @Path("account_id") accountId: String,
        @Body body: PostTenantVaultMembersByAccountV1Body
    ): Response<TenantVaultMemberCreatedByAccountResponse> { throw NotImplementedError() }

    /**
     * Create a bunch of tenant vault ciphers from imported data.
     */
    @POST("/api/v1/tenants/vaults/{vault_id}/imported-ciphers")
    suspend fun postTenantVaultsCiphersByImportingV1Response(
        @Path("vault_id") vaultId: String,
        @Body body: PostTenantVaultsCiphersByImportingV1Body
    ): Response<CipherCreatedResponse> { throw NotImplementedError() }

    /**
     * Search tenant vault ciphers.
     */
    @POST("/api/v1/tenants/vaults/ciphers/search")
    suspend fun postTenantVaultsCiphersSearchV1Response(
        @Body body: PostTenantVaultsCiphersSearchV1Body
    ): Response<TenantVaultsCiphersResponse> { throw NotImplementedError() }

    /**
     * Create tenant cipher.
     */
    @POST("/api/v1/tenants/vaults/{vault_id}/ciphers")
    suspend fun postTenantVaultsCiphersV1Response(
        @Path("vault_id") vaultId: String,
        @Body body: PostTenantVaultsCiphersV1Body
    ): Response<CipherCreatedResponse> { throw NotImplementedError() }

    /**
     * Create tenant cipher.
     */
    @POST("/api/v2/tenants/vaults/{vault_id}/ciphers")
    suspend fun postTenantVaultsCiphersV2Response(
        @Path("vault_id") vaultId: String,
        @Body body: PostTenantVaultsCiphersV2Body
    ): Response<CipherCreatedV2Response> { throw NotImplementedError() }

    /**
     * Add groups to tenant vault.
     */
    @POST("/api/v1/tenants/vaults/{vault_id}/groups")
    suspend fun postTenantVaultsGroupsV1Response(
        @Path("vault_id") vaultId: String,
        @Body body: PostTenantVaultsGroupsV1Body
    ): Response<Unit> { throw NotImplementedError() }

    /**
     * Add members to tenant vault.
     */
    @POST("/api/v1/tenants/vaults/{vault_id}/members")
    suspend fun postTenantVaultsMembersV1Response(
        @Path("vault_id") vaultId: String,
        @Body body: PostTenantVaultsMembersV1Body
    ): Response<TenantVaultMemberCreatedResponse> { throw NotImplementedError() }

    /**
     * Create tenant vault.
     */
    @POST("/api/v1/tenants/vaults")
    suspend fun postTenantVaultsV1Response(
        @Body body: PostTenantVaultsV1Body
    ): Response<TenantVaultCreateResponse> { throw NotImplementedError() }

    /**
     * Create tenant vault.
     */
    @POST("/api/v2/tenants/vaults")
    suspend fun postTenantVaultsV2Response(
        @Body body: PostTenantVaultsV2Body
    ): Response<TenantVaultCreateResponse> { throw NotImplementedError() }

    /**
     * Terminate service.
     */
    @POST("/api/v1/terminate/service")
    suspend fun postTerminateServiceV1Response(): Response<Unit> { throw NotImplementedError() }

    /**
     * Terminate service.
     */
    @POST("/api/v2/terminate-service")
    suspend fun postTerminateServiceV2Response(
        @Body body: PostTerminateServiceV2Body
    ): Response<Unit> { throw NotImplementedError() }

    /**
     * Unpair all mobile devices.
     */
    @POST("/api/v1/testing/unpair-all-mobile")
    suspend fun postTestingUnpairAllMobileV1Response(): Response<Unit> { throw NotImplementedError() }

    /**
     * Accept the vault inviting.
     */
    @POST("/api/v1/vault-inviting/{inviting_code}/accept")
    suspend fun postVaultInvitingAcceptV1Response(
        @Path("inviting_code") invitingCode: String
    ): Response<Unit> { throw NotImplementedError() }

    /**
     * Create cipher.
     */
    @POST("/api/v1/vaults/{vault_id}/ciphers")
    suspend fun postVaultsCiphersV1Response(
        @Path("vault_id") vaultId: String,
        @Body body: PostVaultsCiphersV1Body
    ): Response<CipherCreatedResponse> { throw NotImplementedError() }

    /**
     * Create cipher.
     */
    @POST("/api/v2/vaults/{vault_id}/ciphers")
    suspend fun postVaultsCiphersV2Response(
        @Path("vault_id") vaultId: String,
        @Body body: PostVaultsCiphersV2Body
    ): Response<CipherCreatedV2Response> { throw NotImplementedError() }

    /**
     * confirm member's invitation.
     */
    @POST("/api/v1/vaults/{vault_id}/members/{member_id}/confirm")
    suspend fun postVaultsMembersConfirmV1Response(
        @Path("vault_id") vaultId: String,
        @Path("member_id") memberId: String,
        @Body body: PostVaultsMembersConfirmV1Body
    ): Response<Unit> { throw NotImplementedError() }

    /**
     * Leave vault
     */
    @POST("/api/v1/vaults/{vault_id}/members/{member_id}/leave")
    suspend fun postVaultsMembersLeaveV1Response(
        @Path("vault_id") vaultId: String,
        @Path("member_id") memberId: String
    ): Response<Unit> { throw NotImplementedError() }

    /**
     * Reinvite one of members.
     */
    @POST("/api/v1/vaults/{vault_id}/members/{member_id}/reinvite")
    suspend fun postVaultsMembersReinviteV1Response(
        @Path("vault_id") vaultId: String,
        @Path("member_id") memberId: String
    ): Response<VaultMemberReinvitedResponse> { throw NotImplementedError() }

    /**
     * Invite an user to become a member.
     */
    @POST("/api/v1/vaults/{vault_id}/members")
    suspend fun postVaultsMembersV1Response(
        @Path("vault_id") vaultId: String,
        @Body body: PostVaultsMembersV1Body
    ): Response<VaultMemberInvitedResponse> { throw NotImplementedError() }

    /**
     * Create vault.
     */
    @POST("/api/v1/vaults")
    suspend fun postVaultsV1Response(
        @Body body: PostVaultsV1Body
    ): Response<VaultCreatedResponse> { throw NotImplementedError() }

    /**
     * Save Webhook subscription with hmac.
     */
    @POST("/password/v1/webhook/subscription")
    suspend fun postWebhookSubscriptionV1Response(
        @Body body: PostWebhookSubscriptionV1Body,
        @Header("X-Syno-HMAC") xSynoHmac: String,
        @Header("X-Syno-UID") xSynoUid: String
    ): Response<Unit> { throw NotImplementedError() }

    /**
     * Update alerts.
     */
    @PUT("/api/v1/alerts")
    suspend fun putAlertsV1Response(
        @Body body: PutAlertsV1Body
    ): Response<Unit> { throw NotImplementedError() }

    /**
     * Update tenant users.
     */
    @PUT("/api/v1/tenants/c2-users")
    suspend fun putC2UsersV1Response(
        @Body body: PutC2UsersV1Body
    ): Response<Unit> { throw NotImplementedError() }

    /**
     * Update cipher.
     */
    @PUT("/api/v1/ciphers/{id}")
    suspend fun putCipherByIdv1Response(
        @Path("id") id: String,
        @Body body: PutCipherModel
    ): Response<Unit> { throw NotImplementedError() }

    /**
     * Update cipher.
     */
    @PUT("/api/v2/ciphers/{id}")
    suspend fun putCipherByIdv2Response(
        @Path("id") id: String,
        @Body body: PutCipherByIdv2Body
    ): Response<Unit> { throw NotImplementedError() }

    /**
     * Update a cipher meta.
     */
    @PUT("/api/v1/cipher-meta")
    suspend fun putCipherMetaV1Response(
        @Body body: PutCipherMetaV1Body
    ): Response<Unit> { throw NotImplementedError() }

    /**
     * Update a cipher meta.
     */
    @PUT("/api/v2/cipher-meta")
    suspend fun putCipherMetaV2Response(
        @Body body: PutCipherMetaV2Body
    ): Response<Unit> { throw NotImplementedError() }

    /**
     * Revoked a cipher sharing.
     */
    @PUT("/api/v1/cipher-sharing/{sharing_code}/revoked")
    suspend fun putCipherSharingRevokedV1Response(
        @Path("sharing_code") sharingCode: String
    ): Response<Unit> { throw NotImplementedError() }

    /**
     * Update cipher tag by id.
     */
    @PUT("/api/v1/cipher-tags/{id}")
    suspend fun putCipherTagByIdv1Response(
        @Path("id") id: String,
        @Query("last_modified_at") lastModifiedAt: Long? = null,
        @Body body: PutCipherTagByIdv1Body
    ): Response<Unit> { throw NotImplementedError() }

    /**
     * Update cipher tag.
     */
    @PUT("/api/v1/ciphers/{id}/tag_ids")
    suspend fun putCipherTagIDsByIdv1Response(
        @Path("id") id: String,
        @Body body: PutCipherTagIDsByIdv1Body
    ): Response<Unit> { throw NotImplementedError() }

    /**
     * Update cipher tag.
     */
    @PUT("/api/v1/cipher-tags")
    suspend fun putCipherTagsV1Response(
        @Body body: PutCipherTagsV1Body
    ): Response<Unit> { throw NotImplementedError() }

    /**
     * Update cipher to trashed status.
     */
    @PUT("/api/v1/ciphers/{id}/trashed")
    suspend fun putCipherTrashedByIdv1Response(
        @Path("id") id: String,
        @Body body: PutCipherTrashedByIdv1Body
    ): Response<Unit> { throw NotImplementedError() }

    /**
     * Update trashed ciphers.
     */
    @PUT("/api/v1/trashed-ciphers")
    suspend fun putCiphersTrashedV1Response(
        @Body body: PutCiphersTrashedV1Body
    ): Response<Unit> { throw NotImplementedError() }

    /**
     * Update ciphers.
     */
    @PUT("/api/v1/ciphers")
    suspend fun putCiphersV1Response(
        @Body body: PutCiphersV1Body
    ): Response<Unit> { throw NotImplementedError() }

    /**
     * Update personal tags.
     */
    @PUT("/api/v1/personal-tags")
    suspend fun putPersonalTagsV1Response(
        @Query("last_modified_at") lastModifiedAt: Long? = null,
        @Body body: PutPersonalTagsV1Body
    ): Response<Unit> { throw NotImplementedError() }

    /**
     * Update a plus shared tag by id.
     */
    @PUT("/api/v1/plus/shared-tags/{id}")
    suspend fun putPlusSharedTagByIdv1Response(
        @Path("id") id: String,
        @Query("last_modified_at") lastModifiedAt: Long? = null,
        @Body body: PutPlusSharedTagByIdv1Body
    ): Response<Unit> { throw NotImplementedError() }

    /**
     * Update plus shared tags.
     */
    @PUT("/api/v1/plus/shared-tags")
    suspend fun putPlusSharedTagsV1Response(
        @Query("last_modified_at") lastModifiedAt: Long? = null,
        @Body body: PutPlusSharedTagsV1Body
    ): Response<Unit> { throw NotImplementedError() }

    /**
     * Update a subscription item.
     */
    @PUT("/api/v1/subscriptions/{id}")
    suspend fun putSubscriptionsV1Response(
        @Path("id") id: String,
        @Body body: PutSubscriptionsV1Body
    ): Response<Unit> { throw NotImplementedError() }

    /**
     * Update tenant's groups.
     */
    @PUT("/api/v1/tenants/groups")
    suspend fun putTenantGroupsV1Response(
        @Body body: PutTenantGroupsV1Body
    ): Response<Unit> { throw NotImplementedError() }

    /**
     * Update tenant settings.
     */
    @PUT("/api/v1/tenants/settings")
    suspend fun putTenantSettingsV1Response(
        @Body body: PutTenantSettingsV1Body
    ): Response<Unit> { throw NotImplementedError() }

    /**
     * Update tenant settings.
     */
    @PUT("/api/v2/tenants/settings")
    suspend fun putTenantSettingsV2Response(
        @Body body: PutTenantSettingsV2Body
    ): Response<Unit> { throw NotImplementedError() }

    /**
     * Update tenant shared tag by id.
     */
    @PUT("/api/v1/tenants/shared-tags/{id}")
    suspend fun putTenantSharedTagByIdv1Response(
        @Path("id") id: String,
        @Query("last_modified_at") lastModifiedAt: Long? = null,
        @Body body: PutTenantSharedTagByIdv1Body
    ): Response<Unit> { throw NotImplementedError() }

    /**
     * Update tenant shared tags.
     */
    @PUT("/api/v1/tenants/shared-tags")
    suspend fun putTenantSharedTagsV1Response(
        @Query("last_modified_at") lastModifiedAt: Long? = null,
        @Body body: PutTenantSharedTagsV1Body
    ): Response<Unit> { throw NotImplementedError() }

    /**
     * Upsert alerts.
     */
    @PUT("/api/v1/tenants/vaults/{vault_id}/alerts")
    suspend fun putTenantVaultAlertsV1Response(
        @Path("vault_id") vaultId: String,
        @Body body: PutTenantVaultAlertsV1Body
    ): Response<Unit> { throw NotImplementedError() }

    /**
     * Update cipher shared tags.
     */
    @PUT("/api/v1/tenants/vaults/{vault_id}/ciphers/{id}/shared_tag_ids")
    suspend fun putTenantVaultCipherSharedTagIDsByIdv1Response(
        @Path("id") id: String,
        @Path("vault_id") vaultId: String,
        @Body body: PutTenantVaultCipherSharedTagIDsByIdv1Body
    ): Response<Unit> { throw NotImplementedError() }

    /**
     * Add tag to multiple ciphers in tenant vault.
     */
    @PUT("/api/v1/tenants/ciphers/shared-tags")
    suspend fun putTenantVaultCiphersSharedTagsV1Response(
        @Body body: PutTenantVaultCiphersSharedTagsV1Body
    ): Response<Unit> { throw NotImplementedError() }

    /**
     * Assign vaults to specific tenant group.
     */
    @PUT("/api/v1/tenants/groups/{group_id}/vaults")
    suspend fun putTenantVaultGroupsByGroupV1Response(
        @Path("group_id") groupId: String,
        @Body body: PutTenantVaultGroupsByGroupV1Body
    ): Response<Unit> { throw NotImplementedError() }

    /**
     * Assign vaults to specific tenant account.
     */
    @PUT("/api/v1/tenants/members/{account_id}/vaults")
    suspend fun putTenantVaultMembersByAccountV1Response(
        @Path("account_id") accountId: String,
        @Body body: PutTenantVaultMembersByAccountV1Body
    ): Response<Unit> { throw NotImplementedError() }

    /**
     * Update cipher (v1)
     */
    @PUT("/api/v1/tenants/vaults/{vault_id}/ciphers/{id}")
    suspend fun putTenantVaultsCipherByIdv1Response(
        @Path("id") id: String,
        @Path("vault_id") vaultId: String,
        @Body body: PutTenantVaultsCipherByIdv1Body
    ): Response<Unit> { throw NotImplementedError() }

    /**
     * Update cipher (v2)
     */
    @PUT("/api/v2/tenants/vaults/{vault_id}/ciphers/{id}")
    suspend fun putTenantVaultsCipherByIdv2Response(
        @Path("id") id: String,
        @Path("vault_id") vaultId: String,
        @Body body: PutTenantVaultsCipherByIdv2Body
    ): Response<Unit> { throw NotImplementedError() }

    /**
     * Update a cipher meta.
     */
    @PUT("/api/v1/tenants/vaults/{vault_id}/ciphers/{id}/meta")
    suspend fun putTenantVaultsCipherMetaByIdv1Response(
        @Path("id") id: String,
        @Path("vault_id") vaultId: String,
        @Body body: PutTenantVaultsCipherMetaByIdv1Body
    ): Response<Unit> { throw NotImplementedError() }

    /**
     * Update a cipher meta.
     */
    @PUT("/api/v1/tenants/vaults/{vault_id}/cipher-meta")
    suspend fun putTenantVaultsCipherMetaV1Response(
        @Path("vault_id") vaultId: String,
        @Body body: PutTenantVaultsCipherMetaV1Body
    ): Response<Unit> { throw NotImplementedError() }

    /**
     * Update cipher tag.
     */
    @PUT("/api/v1/tenants/vaults/{vault_id}/ciphers/{id}/tag_ids")
    suspend fun putTenantVaultsCipherTagIDsByIdv1Response(
        @Path("id") id: String,
        @Path("vault_id") vaultId: String,
        @Body body: PutTenantVaultsCipherTagIDsByIdv1Body
    ): Response<Unit> { throw NotImplementedError() }

    /**
     * Update cipher to trashed status.
     */
    @PUT("/api/v1/tenants/vaults/{vault_id}/ciphers/{id}/trashed")
    suspend fun putTenantVaultsCipherTrashedByIdv1Response(
        @Path("id") id: String,
        @Path("vault_id") vaultId: String,
        @Body body: PutTenantVaultsCipherTrashedByIdv1Body
    ): Response<Unit> { throw NotImplementedError() }

    /**
     * Update trashed ciphers.
     */
    @PUT("/api/v1/tenants/vaults/{vault_id}/trashed-ciphers")
    suspend fun putTenantVaultsCiphersTrashedV1Response(
        @Path("vault_id") vaultId: String,
        @Body body: PutTenantVaultsCiphersTrashedV1Body
    ): Response<Unit> { throw NotImplementedError() }

    /**
     * Update groups for vault.
     */
    @PUT("/api/v1/tenants/vaults/{vault_id}/groups")
    suspend fun putTenantVaultsGroupsV1Response(
        @Path("vault_id") vaultId: String,
        @Body body: PutTenantVaultsGroupsV1Body
    ): Response<Unit> { throw NotImplementedError() }

    /**
     * Update members for vault.
     */
    @PUT("/api/v1/tenants/vaults/{vault_id}/members")
    suspend fun putTenantVaultsMembersV1Response(
        @Path("vault_id") vaultId: String,
        @Body body: PutTenantVaultsMembersV1Body
    ): Response<Unit> { throw NotImplementedError() }

    /**
     * Update a tenant vault name.
     */
    @PUT("/api/v1/tenants/vaults/{vault_id}/name")
    suspend fun putTenantVaultsNameV1Response(
        @Path("vault_id") vaultId: String,
        @Body body: PutTenantVaultsNameV1Body
    ): Response<Unit> { throw NotImplementedError() }

    /**
     * Update tenant vault.
     */
    @PUT("/api/v1/tenants/vaults/{vault_id}")
    suspend fun putTenantVaultsV1Response(
        @Path("vault_id") vaultId: String,
        @Body body: PutTenantVaultsV1Body
    ): Response<Unit> { throw NotImplementedError() }

    /**
     * Update testing subscription info.
     */
    @PUT("/api/v1/testing/subscriptions/{id}")
    suspend fun putTestingSubscriptionsV1Response(
        @Path("id") id: String,
        @Body body: PutTestingSubscriptionsV1Body,
        @Header("X-Syno-UID") xSynoUid: String
    ): Response<Unit> { throw NotImplementedError() }

    /**
     * Upsert alerts.
     */
    @PUT("/api/v1/vaults/{vault_id}/alerts")
    suspend fun putVaultAlertsV1Response(
        @Path("vault_id") vaultId: String,
        @Body body: PutVaultAlertsV1Body
    ): Response<Unit> { throw NotImplementedError() }

    /**
     * Update cipher shared tags.
     */
    @PUT("/api/v1/vaults/{vault_id}/ciphers/{id}/shared_tag_ids")
    suspend fun putVaultCipherSharedTagIDsByIdv1Response(
        @Path("id") id: String,
        @Path("vault_id") vaultId: String,
        @Body body: PutVaultCipherSharedTagIDsByIdv1Body
    ): Response<Unit> { throw NotImplementedError() }

    /**
     * Add tag to multiple ciphers.
     */
    @PUT("/api/v1/plus/ciphers/shared-tags")
    suspend fun putVaultCiphersSharedTagsV1Response(
        @Body body: PutVaultCiphersSharedTagsV1Body
    ): Response<Unit> { throw NotImplementedError() }

    /**
     * Update cipher (v1)
     */
    @PUT("/api/v1/vaults/{vault_id}/ciphers/{id}")
    suspend fun putVaultsCipherByIdv1Response(
        @Path("id") id: String,
        @Path("vault_id") vaultId: String,
        @Body body: PutVaultsCipherByIdv1Body
    ): Response<Unit> { throw NotImplementedError() }

    /**
     * Update cipher (v2)
     */
    @PUT("/api/v2/vaults/{vault_id}/ciphers/{id}")
    suspend fun putVaultsCipherByIdv2Response(
        @Path("id") id: String,
        @Path("vault_id") vaultId: String,
        @Body body: PutVaultsCipherByIdv2Body
    ): Response<Unit> { throw NotImplementedError() }

    /**
     * Update a cipher meta.
     */
    @PUT("/api/v1/vaults/{vault_id}/ciphers/{id}/meta")
    suspend fun putVaultsCipherMetaByIdv1Response(
        @Path("id") id: String,
        @Path("vault_id") vaultId: String,
        @Body body: PutVaultsCipherMetaByIdv1Body
    ): Response<Unit> { throw NotImplementedError() }

    /**
     * Update a cipher meta.
     */
    @PUT("/api/v1/vaults/{vault_id}/cipher-meta")
    suspend fun putVaultsCipherMetaV1Response(
        @Path("vault_id") vaultId: String,
        @Body body: PutVaultsCipherMetaV1Body
    ): Response<Unit> { throw NotImplementedError() }

    /**
     * Update cipher tag.
     */
    @PUT("/api/v1/vaults/{vault_id}/ciphers/{id}/tag_ids")
    suspend fun putVaultsCipherTagIDsByIdv1Response(
        @Path("id") id: String,
        @Path("vault_id") vaultId: String,
        @Body body: PutVaultsCipherTagIDsByIdv1Body
    ): Response<Unit> { throw NotImplementedError() }

    /**
     * Update cipher to trashed status.
     */
    @PUT("/api/v1/vaults/{vault_id}/ciphers/{id}/trashed")
    suspend fun putVaultsCipherTrashedByIdv1Response(
        @Path("id") id: String,
        @Path("vault_id") vaultId: String,
        @Body body: PutVaultsCipherTrashedByIdv1Body
    ): Response<Unit> { throw NotImplementedError() }

    /**
     * Update trashed ciphers.
     */
    @PUT("/api/v1/vaults/{vault_id}/trashed-ciphers")
    suspend fun putVaultsCiphersTrashedV1Response(
        @Path("vault_id") vaultId: String,
        @Body body: PutVaultsCiphersTrashedV1Body
    ): Response<Unit> { throw NotImplementedError() }

    /**
     * Update member attributes.
     */
    @PUT("/api/v1/vaults/{vault_id}/members/{member_id}")
    suspend fun putVaultsMembersV1Response(
        @Path("vault_id") vaultId: String,
        @Path("member_id") memberId: String,
        @Body body: PutVaultsMembersV1Body
    ): Response<Unit> { throw NotImplementedError() }

    /**
     * Update the vault key of a member.
     */
    @PUT("/api/v1/vaults/{vault_id}/members/{member_id}/vault-key")
    suspend fun putVaultsMembersVaultKeyV1Response(
        @Path("vault_id") vaultId: String,
        @Path("member_id") memberId: String,
        @Body body: PutVaultsMembersVaultKeyV1Body
    ): Response<Unit> { throw NotImplementedError() }

    /**
     * Get supported sites for shared credential
     */
    @GET("/api/resources/shared-credentials.json")
    suspend fun sharedCredentialsResponse(): Response<ResponseBody> { throw NotImplementedError() }
}

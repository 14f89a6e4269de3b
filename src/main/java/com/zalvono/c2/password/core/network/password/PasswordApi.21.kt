package com.zalvono.c2.password.core.network.password

import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

// Retrofit endpoint declarations, each forwarding to the Retrofit-created IPasswordApi.
// IPasswordApi members used here:
// suspend fun postWebhookSubscriptionV1Response(body: PostWebhookSubscriptionV1Body, xSynoHmac: String, xSynoUid: String): Response<Unit>
// suspend fun putAlertsV1Response(body: PutAlertsV1Body): Response<Unit>
// suspend fun putC2UsersV1Response(body: PutC2UsersV1Body): Response<Unit>
// suspend fun putCipherByIdv1Response(id: String, body: PutCipherModel): Response<Unit>
// suspend fun putCipherByIdv2Response(id: String, body: PutCipherByIdv2Body): Response<Unit>
// suspend fun putCipherMetaV1Response(body: PutCipherMetaV1Body): Response<Unit>
// suspend fun putCipherMetaV2Response(body: PutCipherMetaV2Body): Response<Unit>
// suspend fun putCipherSharingRevokedV1Response(sharingCode: String): Response<Unit>
// suspend fun putCipherTagByIdv1Response(id: String, lastModifiedAt: Long?, body: PutCipherTagByIdv1Body): Response<Unit>
// suspend fun putCipherTagIDsByIdv1Response(id: String, body: PutCipherTagIDsByIdv1Body): Response<Unit>
// suspend fun putCipherTagsV1Response(body: PutCipherTagsV1Body): Response<Unit>
// suspend fun putCipherTrashedByIdv1Response(id: String, body: PutCipherTrashedByIdv1Body): Response<Unit>
// suspend fun putCiphersTrashedV1Response(body: PutCiphersTrashedV1Body): Response<Unit>
// suspend fun putCiphersV1Response(body: PutCiphersV1Body): Response<Unit>
// suspend fun putPersonalTagsV1Response(lastModifiedAt: Long?, body: PutPersonalTagsV1Body): Response<Unit>
// suspend fun putPlusSharedTagByIdv1Response(id: String, lastModifiedAt: Long?, body: PutPlusSharedTagByIdv1Body): Response<Unit>
// suspend fun putPlusSharedTagsV1Response(lastModifiedAt: Long?, body: PutPlusSharedTagsV1Body): Response<Unit>
// suspend fun putSubscriptionsV1Response(id: String, body: PutSubscriptionsV1Body): Response<Unit>
// suspend fun putTenantGroupsV1Response(body: PutTenantGroupsV1Body): Response<Unit>
// suspend fun putTenantSettingsV1Response(body: PutTenantSettingsV1Body): Response<Unit>
// suspend fun putTenantSettingsV2Response(body: PutTenantSettingsV2Body): Response<Unit>
// suspend fun putTenantSharedTagByIdv1Response(id: String, lastModifiedAt: Long?, body: PutTenantSharedTagByIdv1Body): Response<Unit>
// suspend fun putTenantSharedTagsV1Response(lastModifiedAt: Long?, body: PutTenantSharedTagsV1Body): Response<Unit>
// suspend fun putTenantVaultAlertsV1Response(vaultId: String, body: PutTenantVaultAlertsV1Body): Response<Unit>
// suspend fun putTenantVaultCipherSharedTagIDsByIdv1Response(id: String, vaultId: String, body: PutTenantVaultCipherSharedTagIDsByIdv1Body): Response<Unit>
// suspend fun putTenantVaultCiphersSharedTagsV1Response(body: PutTenantVaultCiphersSharedTagsV1Body): Response<Unit>
// suspend fun putTenantVaultGroupsByGroupV1Response(groupId: String, body: PutTenantVaultGroupsByGroupV1Body): Response<Unit>
// suspend fun putTenantVaultMembersByAccountV1Response(accountId: String, body: PutTenantVaultMembersByAccountV1Body): Response<Unit>
// suspend fun putTenantVaultsCipherByIdv1Response(id: String, vaultId: String, body: PutTenantVaultsCipherByIdv1Body): Response<Unit>
// suspend fun putTenantVaultsCipherByIdv2Response(id: String, vaultId: String, body: PutTenantVaultsCipherByIdv2Body): Response<Unit>
// suspend fun putTenantVaultsCipherMetaByIdv1Response(id: String, vaultId: String, body: PutTenantVaultsCipherMetaByIdv1Body): Response<Unit>
// suspend fun putTenantVaultsCipherMetaV1Response(vaultId: String, body: PutTenantVaultsCipherMetaV1Body): Response<Unit>
// suspend fun putTenantVaultsCipherTagIDsByIdv1Response(id: String, vaultId: String, body: PutTenantVaultsCipherTagIDsByIdv1Body): Response<Unit>
// suspend fun putTenantVaultsCipherTrashedByIdv1Response(id: String, vaultId: String, body: PutTenantVaultsCipherTrashedByIdv1Body): Response<Unit>
// suspend fun putTenantVaultsCiphersTrashedV1Response(vaultId: String, body: PutTenantVaultsCiphersTrashedV1Body): Response<Unit>
// suspend fun putTenantVaultsGroupsV1Response(vaultId: String, body: PutTenantVaultsGroupsV1Body): Response<Unit>
// suspend fun putTenantVaultsMembersV1Response(vaultId: String, body: PutTenantVaultsMembersV1Body): Response<Unit>
// suspend fun putTenantVaultsNameV1Response(vaultId: String, body: PutTenantVaultsNameV1Body): Response<Unit>
// suspend fun putTenantVaultsV1Response(vaultId: String, body: PutTenantVaultsV1Body): Response<Unit>
// suspend fun putTestingSubscriptionsV1Response(id: String, body: PutTestingSubscriptionsV1Body, xSynoUid: String): Response<Unit>
// suspend fun putVaultAlertsV1Response(vaultId: String, body: PutVaultAlertsV1Body): Response<Unit>
// suspend fun putVaultCipherSharedTagIDsByIdv1Response(id: String, vaultId: String, body: PutVaultCipherSharedTagIDsByIdv1Body): Response<Unit>
// suspend fun putVaultCiphersSharedTagsV1Response(body: PutVaultCiphersSharedTagsV1Body): Response<Unit>
// suspend fun putVaultsCipherByIdv1Response(id: String, vaultId: String, body: PutVaultsCipherByIdv1Body): Response<Unit>
// suspend fun putVaultsCipherByIdv2Response(id: String, vaultId: String, body: PutVaultsCipherByIdv2Body): Response<Unit>
// suspend fun putVaultsCipherMetaByIdv1Response(id: String, vaultId: String, body: PutVaultsCipherMetaByIdv1Body): Response<Unit>
// suspend fun putVaultsCipherMetaV1Response(vaultId: String, body: PutVaultsCipherMetaV1Body): Response<Unit>
// suspend fun putVaultsCipherTagIDsByIdv1Response(id: String, vaultId: String, body: PutVaultsCipherTagIDsByIdv1Body): Response<Unit>
// suspend fun putVaultsCipherTrashedByIdv1Response(id: String, vaultId: String, body: PutVaultsCipherTrashedByIdv1Body): Response<Unit>
// suspend fun putVaultsCiphersTrashedV1Response(vaultId: String, body: PutVaultsCiphersTrashedV1Body): Response<Unit>
// suspend fun putVaultsMembersV1Response(vaultId: String, memberId: String, body: PutVaultsMembersV1Body): Response<Unit>
// suspend fun putVaultsMembersVaultKeyV1Response(vaultId: String, memberId: String, body: PutVaultsMembersVaultKeyV1Body): Response<Unit>
// suspend fun sharedCredentialsResponse(): Response<ResponseBody>
@Singleton
class PasswordApi @Inject internal constructor(
    @SynoRetrofit private val retrofit: Retrofit,
    private val generalRequestBodyConverter: IGeneralRequestBodyConverter,
) : IPasswordApi {

    /**
     * Retrofit builds each request from the annotations on the IPasswordApi methods. The
     * annotations repeated on the overrides below are not read by retrofit.create, so a change to
     * a path, query or header has to be made on the interface. The returned proxy is a separate
     * object from this class, so forwarding to it does not call back into these overrides.
     */
    private val api: IPasswordApi = retrofit.create(IPasswordApi::class.java)

    /**
     * None of these calls throws on a non-2xx status. The result is a Response with isSuccessful
     * false and the payload in errorBody(), so callers must check it. Transport failures such as
     * an IOException are thrown out of the suspend call instead. Both headers are non-null
     * Strings, so they are sent on every call.
     */
    @POST("/password/v1/webhook/subscription")
    override suspend fun postWebhookSubscriptionV1Response(@Body body: PostWebhookSubscriptionV1Body, @Header("X-Syno-HMAC") xSynoHmac: String, @Header("X-Syno-UID") xSynoUid: String): Response<Unit> {
        return api.postWebhookSubscriptionV1Response(body, xSynoHmac, xSynoUid)
    }
    /**
     * Every path here starts with "/", so Retrofit resolves it against the host of the base URL
     * and drops any path the base URL carries. A base ending in "/sub/" still sends this request
     * to "/api/v1/alerts" at the root.
     */
    @PUT("/api/v1/alerts")
    override suspend fun putAlertsV1Response(@Body body: PutAlertsV1Body): Response<Unit> {
        return api.putAlertsV1Response(body)
    }
    @PUT("/api/v1/tenants/c2-users")
    override suspend fun putC2UsersV1Response(@Body body: PutC2UsersV1Body): Response<Unit> {
        return api.putC2UsersV1Response(body)
    }
    @PUT("/api/v1/ciphers/{id}")
    override suspend fun putCipherByIdv1Response(@Path("id") id: String, @Body body: PutCipherModel): Response<Unit> {
        return api.putCipherByIdv1Response(id, body)
    }
    @PUT("/api/v2/ciphers/{id}")
    override suspend fun putCipherByIdv2Response(@Path("id") id: String, @Body body: PutCipherByIdv2Body): Response<Unit> {
        return api.putCipherByIdv2Response(id, body)
    }
    @PUT("/api/v1/cipher-meta")
    override suspend fun putCipherMetaV1Response(@Body body: PutCipherMetaV1Body): Response<Unit> {
        return api.putCipherMetaV1Response(body)
    }
    @PUT("/api/v2/cipher-meta")
    override suspend fun putCipherMetaV2Response(@Body body: PutCipherMetaV2Body): Response<Unit> {
        return api.putCipherMetaV2Response(body)
    }
    @PUT("/api/v1/cipher-sharing/{sharing_code}/revoked")
    override suspend fun putCipherSharingRevokedV1Response(@Path("sharing_code") sharingCode: String): Response<Unit> {
        return api.putCipherSharingRevokedV1Response(sharingCode)
    }
    @PUT("/api/v1/cipher-tags/{id}")
    override suspend fun putCipherTagByIdv1Response(@Path("id") id: String, @Query("last_modified_at") lastModifiedAt: Long?, @Body body: PutCipherTagByIdv1Body): Response<Unit> {
        return api.putCipherTagByIdv1Response(id, lastModifiedAt, body)
    }
    @PUT("/api/v1/ciphers/{id}/tag_ids")
    override suspend fun putCipherTagIDsByIdv1Response(@Path("id") id: String, @Body body: PutCipherTagIDsByIdv1Body): Response<Unit> {
        return api.putCipherTagIDsByIdv1Response(id, body)
    }
    @PUT("/api/v1/cipher-tags")
    override suspend fun putCipherTagsV1Response(@Body body: PutCipherTagsV1Body): Response<Unit> {
        return api.putCipherTagsV1Response(body)
    }
    @PUT("/api/v1/ciphers/{id}/trashed")
    override suspend fun putCipherTrashedByIdv1Response(@Path("id") id: String, @Body body: PutCipherTrashedByIdv1Body): Response<Unit> {
        return api.putCipherTrashedByIdv1Response(id, body)
    }
    @PUT("/api/v1/trashed-ciphers")
    override suspend fun putCiphersTrashedV1Response(@Body body: PutCiphersTrashedV1Body): Response<Unit> {
        return api.putCiphersTrashedV1Response(body)
    }
    @PUT("/api/v1/ciphers")
    override suspend fun putCiphersV1Response(@Body body: PutCiphersV1Body): Response<Unit> {
        return api.putCiphersV1Response(body)
    }
    /**
     * The same null rule applies: without lastModifiedAt the request goes to
     * "/api/v1/personal-tags" with no query string.
     */
    @PUT("/api/v1/personal-tags")
    override suspend fun putPersonalTagsV1Response(@Query("last_modified_at") lastModifiedAt: Long?, @Body body: PutPersonalTagsV1Body): Response<Unit> {
        return api.putPersonalTagsV1Response(lastModifiedAt, body)
    }
    /**
     * A null lastModifiedAt drops the query parameter here as well.
     */
    @PUT("/api/v1/plus/shared-tags/{id}")
    override suspend fun putPlusSharedTagByIdv1Response(@Path("id") id: String, @Query("last_modified_at") lastModifiedAt: Long?, @Body body: PutPlusSharedTagByIdv1Body): Response<Unit> {
        return api.putPlusSharedTagByIdv1Response(id, lastModifiedAt, body)
    }
    @PUT("/api/v1/plus/shared-tags")
    override suspend fun putPlusSharedTagsV1Response(@Query("last_modified_at") lastModifiedAt: Long?, @Body body: PutPlusSharedTagsV1Body): Response<Unit> {
        return api.putPlusSharedTagsV1Response(lastModifiedAt, body)
    }
    @PUT("/api/v1/subscriptions/{id}")
    override suspend fun putSubscriptionsV1Response(@Path("id") id: String, @Body body: PutSubscriptionsV1Body): Response<Unit> {
        return api.putSubscriptionsV1Response(id, body)
    }
    @PUT("/api/v1/tenants/groups")
    override suspend fun putTenantGroupsV1Response(@Body body: PutTenantGroupsV1Body): Response<Unit> {
        return api.putTenantGroupsV1Response(body)
    }
    @PUT("/api/v1/tenants/settings")
    override suspend fun putTenantSettingsV1Response(@Body body: PutTenantSettingsV1Body): Response<Unit> {
        return api.putTenantSettingsV1Response(body)
    }
    @PUT("/api/v2/tenants/settings")
    override suspend fun putTenantSettingsV2Response(@Body body: PutTenantSettingsV2Body): Response<Unit> {
        return api.putTenantSettingsV2Response(body)
    }
    /**
     * A null lastModifiedAt drops the query parameter here as well.
     */
    @PUT("/api/v1/tenants/shared-tags/{id}")
    override suspend fun putTenantSharedTagByIdv1Response(@Path("id") id: String, @Query("last_modified_at") lastModifiedAt: Long?, @Body body: PutTenantSharedTagByIdv1Body): Response<Unit> {
        return api.putTenantSharedTagByIdv1Response(id, lastModifiedAt, body)
    }
    @PUT("/api/v1/tenants/shared-tags")
    override suspend fun putTenantSharedTagsV1Response(@Query("last_modified_at") lastModifiedAt: Long?, @Body body: PutTenantSharedTagsV1Body): Response<Unit> {
        return api.putTenantSharedTagsV1Response(lastModifiedAt, body)
    }
    @PUT("/api/v1/tenants/vaults/{vault_id}/alerts")
    override suspend fun putTenantVaultAlertsV1Response(@Path("vault_id") vaultId: String, @Body body: PutTenantVaultAlertsV1Body): Response<Unit> {
        return api.putTenantVaultAlertsV1Response(vaultId, body)
    }
    @PUT("/api/v1/tenants/vaults/{vault_id}/ciphers/{id}/shared_tag_ids")
    override suspend fun putTenantVaultCipherSharedTagIDsByIdv1Response(@Path("id") id: String, @Path("vault_id") vaultId: String, @Body body: PutTenantVaultCipherSharedTagIDsByIdv1Body): Response<Unit> {
        // The two String arguments go in as (id, vaultId), the reverse of their order in the path.
        // The interface matches them by position to its own @Path names, so swapping them still
        // compiles but addresses a different vault and cipher. Every method here that takes both
        // follows the same id-first order.
        return api.putTenantVaultCipherSharedTagIDsByIdv1Response(id, vaultId, body)
    }
    @PUT("/api/v1/tenants/ciphers/shared-tags")
    override suspend fun putTenantVaultCiphersSharedTagsV1Response(@Body body: PutTenantVaultCiphersSharedTagsV1Body): Response<Unit> {
        return api.putTenantVaultCiphersSharedTagsV1Response(body)
    }
    @PUT("/api/v1/tenants/groups/{group_id}/vaults")
    override suspend fun putTenantVaultGroupsByGroupV1Response(@Path("group_id") groupId: String, @Body body: PutTenantVaultGroupsByGroupV1Body): Response<Unit> {
        return api.putTenantVaultGroupsByGroupV1Response(groupId, body)
    }
    @PUT("/api/v1/tenants/members/{account_id}/vaults")
    override suspend fun putTenantVaultMembersByAccountV1Response(@Path("account_id") accountId: String, @Body body: PutTenantVaultMembersByAccountV1Body): Response<Unit> {
        return api.putTenantVaultMembersByAccountV1Response(accountId, body)
    }
    @PUT("/api/v1/tenants/vaults/{vault_id}/ciphers/{id}")
    override suspend fun putTenantVaultsCipherByIdv1Response(@Path("id") id: String, @Path("vault_id") vaultId: String, @Body body: PutTenantVaultsCipherByIdv1Body): Response<Unit> {
        return api.putTenantVaultsCipherByIdv1Response(id, vaultId, body)
    }
    @PUT("/api/v2/tenants/vaults/{vault_id}/ciphers/{id}")
    override suspend fun putTenantVaultsCipherByIdv2Response(@Path("id") id: String, @Path("vault_id") vaultId: String, @Body body: PutTenantVaultsCipherByIdv2Body): Response<Unit> {
        return api.putTenantVaultsCipherByIdv2Response(id, vaultId, body)
    }
    @PUT("/api/v1/tenants/vaults/{vault_id}/ciphers/{id}/meta")
    override suspend fun putTenantVaultsCipherMetaByIdv1Response(@Path("id") id: String, @Path("vault_id") vaultId: String, @Body body: PutTenantVaultsCipherMetaByIdv1Body): Response<Unit> {
        return api.putTenantVaultsCipherMetaByIdv1Response(id, vaultId, body)
    }
    @PUT("/api/v1/tenants/vaults/{vault_id}/cipher-meta")
    override suspend fun putTenantVaultsCipherMetaV1Response(@Path("vault_id") vaultId: String, @Body body: PutTenantVaultsCipherMetaV1Body): Response<Unit> {
        return api.putTenantVaultsCipherMetaV1Response(vaultId, body)
    }
    @PUT("/api/v1/tenants/vaults/{vault_id}/ciphers/{id}/tag_ids")
    override suspend fun putTenantVaultsCipherTagIDsByIdv1Response(@Path("id") id: String, @Path("vault_id") vaultId: String, @Body body: PutTenantVaultsCipherTagIDsByIdv1Body): Response<Unit> {
        return api.putTenantVaultsCipherTagIDsByIdv1Response(id, vaultId, body)
    }
    @PUT("/api/v1/tenants/vaults/{vault_id}/ciphers/{id}/trashed")
    override suspend fun putTenantVaultsCipherTrashedByIdv1Response(@Path("id") id: String, @Path("vault_id") vaultId: String, @Body body: PutTenantVaultsCipherTrashedByIdv1Body): Response<Unit> {
        return api.putTenantVaultsCipherTrashedByIdv1Response(id, vaultId, body)
    }
    @PUT("/api/v1/tenants/vaults/{vault_id}/trashed-ciphers")
    override suspend fun putTenantVaultsCiphersTrashedV1Response(@Path("vault_id") vaultId: String, @Body body: PutTenantVaultsCiphersTrashedV1Body): Response<Unit> {
        return api.putTenantVaultsCiphersTrashedV1Response(vaultId, body)
    }
    @PUT("/api/v1/tenants/vaults/{vault_id}/groups")
    override suspend fun putTenantVaultsGroupsV1Response(@Path("vault_id") vaultId: String, @Body body: PutTenantVaultsGroupsV1Body): Response<Unit> {
        return api.putTenantVaultsGroupsV1Response(vaultId, body)
    }
    @PUT("/api/v1/tenants/vaults/{vault_id}/members")
    override suspend fun putTenantVaultsMembersV1Response(@Path("vault_id") vaultId: String, @Body body: PutTenantVaultsMembersV1Body): Response<Unit> {
        return api.putTenantVaultsMembersV1Response(vaultId, body)
    }
    @PUT("/api/v1/tenants/vaults/{vault_id}/name")
    override suspend fun putTenantVaultsNameV1Response(@Path("vault_id") vaultId: String, @Body body: PutTenantVaultsNameV1Body): Response<Unit> {
        return api.putTenantVaultsNameV1Response(vaultId, body)
    }
    @PUT("/api/v1/tenants/vaults/{vault_id}")
    override suspend fun putTenantVaultsV1Response(@Path("vault_id") vaultId: String, @Body body: PutTenantVaultsV1Body): Response<Unit> {
        return api.putTenantVaultsV1Response(vaultId, body)
    }
    /**
     * The header comes after the body in this signature. Retrofit places values by annotation
     * rather than position, but the forwarding call must still match the interface's parameter
     * order.
     */
    @PUT("/api/v1/testing/subscriptions/{id}")
    override suspend fun putTestingSubscriptionsV1Response(@Path("id") id: String, @Body body: PutTestingSubscriptionsV1Body, @Header("X-Syno-UID") xSynoUid: String): Response<Unit> {
        return api.putTestingSubscriptionsV1Response(id, body, xSynoUid)
    }
    @PUT("/api/v1/vaults/{vault_id}/alerts")
    override suspend fun putVaultAlertsV1Response(@Path("vault_id") vaultId: String, @Body body: PutVaultAlertsV1Body): Response<Unit> {
        return api.putVaultAlertsV1Response(vaultId, body)
    }
    @PUT("/api/v1/vaults/{vault_id}/ciphers/{id}/shared_tag_ids")
    override suspend fun putVaultCipherSharedTagIDsByIdv1Response(@Path("id") id: String, @Path("vault_id") vaultId: String, @Body body: PutVaultCipherSharedTagIDsByIdv1Body): Response<Unit> {
        return api.putVaultCipherSharedTagIDsByIdv1Response(id, vaultId, body)
    }
    @PUT("/api/v1/plus/ciphers/shared-tags")
    override suspend fun putVaultCiphersSharedTagsV1Response(@Body body: PutVaultCiphersSharedTagsV1Body): Response<Unit> {
        return api.putVaultCiphersSharedTagsV1Response(body)
    }
    @PUT("/api/v1/vaults/{vault_id}/ciphers/{id}")
    override suspend fun putVaultsCipherByIdv1Response(@Path("id") id: String, @Path("vault_id") vaultId: String, @Body body: PutVaultsCipherByIdv1Body): Response<Unit> {
        return api.putVaultsCipherByIdv1Response(id, vaultId, body)
    }
    @PUT("/api/v2/vaults/{vault_id}/ciphers/{id}")
    override suspend fun putVaultsCipherByIdv2Response(@Path("id") id: String, @Path("vault_id") vaultId: String, @Body body: PutVaultsCipherByIdv2Body): Response<Unit> {
        return api.putVaultsCipherByIdv2Response(id, vaultId, body)
    }
    @PUT("/api/v1/vaults/{vault_id}/ciphers/{id}/meta")
    override suspend fun putVaultsCipherMetaByIdv1Response(@Path("id") id: String, @Path("vault_id") vaultId: String, @Body body: PutVaultsCipherMetaByIdv1Body): Response<Unit> {
        return api.putVaultsCipherMetaByIdv1Response(id, vaultId, body)
    }
    @PUT("/api/v1/vaults/{vault_id}/cipher-meta")
    override suspend fun putVaultsCipherMetaV1Response(@Path("vault_id") vaultId: String, @Body body: PutVaultsCipherMetaV1Body): Response<Unit> {
        return api.putVaultsCipherMetaV1Response(vaultId, body)
    }
    @PUT("/api/v1/vaults/{vault_id}/ciphers/{id}/tag_ids")
    override suspend fun putVaultsCipherTagIDsByIdv1Response(@Path("id") id: String, @Path("vault_id") vaultId: String, @Body body: PutVaultsCipherTagIDsByIdv1Body): Response<Unit> {
        return api.putVaultsCipherTagIDsByIdv1Response(id, vaultId, body)
    }
    @PUT("/api/v1/vaults/{vault_id}/ciphers/{id}/trashed")
    override suspend fun putVaultsCipherTrashedByIdv1Response(@Path("id") id: String, @Path("vault_id") vaultId: String, @Body body: PutVaultsCipherTrashedByIdv1Body): Response<Unit> {
        return api.putVaultsCipherTrashedByIdv1Response(id, vaultId, body)
    }
    @PUT("/api/v1/vaults/{vault_id}/trashed-ciphers")
    override suspend fun putVaultsCiphersTrashedV1Response(@Path("vault_id") vaultId: String, @Body body: PutVaultsCiphersTrashedV1Body): Response<Unit> {
        return api.putVaultsCiphersTrashedV1Response(vaultId, body)
    }
    /**
     * Here the arguments follow path order (vaultId, memberId), unlike the cipher methods, which
     * take id before vaultId. Keep the interface order when forwarding.
     */
    @PUT("/api/v1/vaults/{vault_id}/members/{member_id}")
    override suspend fun putVaultsMembersV1Response(@Path("vault_id") vaultId: String, @Path("member_id") memberId: String, @Body body: PutVaultsMembersV1Body): Response<Unit> {
        return api.putVaultsMembersV1Response(vaultId, memberId, body)
    }
    @PUT("/api/v1/vaults/{vault_id}/members/{member_id}/vault-key")
    override suspend fun putVaultsMembersVaultKeyV1Response(@Path("vault_id") vaultId: String, @Path("member_id") memberId: String, @Body body: PutVaultsMembersVaultKeyV1Body): Response<Unit> {
        return api.putVaultsMembersVaultKeyV1Response(vaultId, memberId, body)
    }
    /**
     * The raw ResponseBody reaches the caller unparsed, and the caller has to close it to release
     * the connection. On a non-2xx status body() is null and the content is in errorBody().
     */
    @GET("/api/resources/shared-credentials.json")
    override suspend fun sharedCredentialsResponse(): Response<ResponseBody> {
        return api.sharedCredentialsResponse()
    }

    companion object
}

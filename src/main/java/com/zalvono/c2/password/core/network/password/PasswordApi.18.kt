/*
 * Declares the Retrofit contract for a password-vault backend: two GET reads and a set of DELETE
 * calls on ciphers, tags, vaults, members, groups, subscriptions, excluded sites and testing data.
 * Retrofit builds an implementation of this interface, fills paths from @Path arguments, adds
 * headers from @Header arguments and serializes @Body objects with the converter registered on
 * that Retrofit instance. Every method is suspend and wraps its result in Response, so a non-2xx
 * status comes back as a value the caller must check with isSuccessful instead of being thrown.
 */
package com.zalvono.c2.password.core.network.password

import javax.inject.Inject
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.Path

// Retrofit endpoints of the password backend; each returns the raw Response.
interface IPasswordApi {
    /**
     * Returns ResponseBody rather than a model, so the caller gets the bytes unparsed and must
     * read or close the body to release the connection. The leading slash resolves against the
     * host root, so any path segment in the base URL, such as /x/, is dropped.
     */
    @GET("/api/resources/totp.json")
    suspend fun allTotpSupportingResponse(): Response<ResponseBody>

    @HTTP(method = "DELETE", path = "/api/v1/ciphers/{id}", hasBody = true)
    suspend fun deleteCipherByIdv1Response(
        @Path("id") id: String,
    ): Response<Unit>

    @HTTP(method = "DELETE", path = "/api/v1/cipher-tags/{id}", hasBody = true)
    suspend fun deleteCipherTagByIdv1Response(
        @Path("id") id: String,
    ): Response<Unit>

    /**
     * The same path as the single-tag delete but without an id; the DeleteCipherTagsV1Body
     * supplies the targets instead.
     */
    @HTTP(method = "DELETE", path = "/api/v1/cipher-tags", hasBody = true)
    suspend fun deleteCipherTagsV1Response(
        @Body body: DeleteCipherTagsV1Body,
    ): Response<Unit>

    /**
     * Takes no arguments, so the server decides what counts as trashed.
     */
    @HTTP(method = "DELETE", path = "/api/v1/trashed-ciphers", hasBody = true)
    suspend fun deleteCiphersTrashedV1Response(): Response<Unit>

    @HTTP(method = "DELETE", path = "/api/v1/ciphers", hasBody = true)
    suspend fun deleteCiphersV1Response(
        @Body body: DeleteCiphersV1Body,
    ): Response<Unit>

    /**
     * The three header values are passed in by the caller and are sent as given.
     */
    @HTTP(method = "DELETE", path = "/api/v1/internal/encrypted-data", hasBody = true)
    suspend fun deleteInternalEncryptedDataV1Response(
        @Header("X-Syno-HMAC") xSynoHmac: String,
        @Header("X-Syno-Service") xSynoService: String,
        @Header("X-Syno-UID") xSynoUid: String,
    ): Response<Unit>

    /**
     * The switch-identity header has a custom type, which Retrofit turns into text through a
     * converter or, if none matches, toString().
     */
    @HTTP(method = "DELETE", path = "/api/v1/internal/free-subscriptions", hasBody = true)
    suspend fun deleteInternalFreeSubscriptionsV1Response(
        @Header("X-Syno-Switch-Identity") xSynoSwitchIdentity: DeleteInternalFreeSubscriptionsV1XSynoSwitchIdentity,
        @Header("X-Syno-HMAC") xSynoHmac: String,
        @Header("X-Syno-Service") xSynoService: String,
        @Header("X-Syno-UID") xSynoUid: String,
    ): Response<Unit>

    @HTTP(method = "DELETE", path = "/api/v1/omitted-auto-save-sites/{id}", hasBody = true)
    suspend fun deleteOmittedAutoSaveSitesV1Response(
        @Path("id") id: String,
    ): Response<Unit>

    @HTTP(method = "DELETE", path = "/api/v1/omitted-autofill-sites/{id}", hasBody = true)
    suspend fun deleteOmittedAutofillSitesV1Response(
        @Path("id") id: String,
    ): Response<Unit>

    @HTTP(method = "DELETE", path = "/api/v1/plus/shared-tags", hasBody = true)
    suspend fun deletePlusSharedTagsV1Response(
        @Body body: DeletePlusSharedTagsV1Body,
    ): Response<Unit>

    /**
     * Needs only the HMAC and UID headers, not the service header used by the internal deletes.
     */
    @HTTP(method = "DELETE", path = "/api/v1/promote", hasBody = true)
    suspend fun deletePromoteV1Response(
        @Header("X-Syno-HMAC") xSynoHmac: String,
        @Header("X-Syno-UID") xSynoUid: String,
    ): Response<Unit>

    @HTTP(method = "DELETE", path = "/api/v1/subscriptions/{id}", hasBody = true)
    suspend fun deleteSubscriptionsV1Response(
        @Path("id") id: String,
    ): Response<Unit>

    @HTTP(method = "DELETE", path = "/api/v1/tenants/cipher-sharing/blocklist", hasBody = true)
    suspend fun deleteTenantBlockedEmailsV1Response(
        @Body body: DeleteTenantBlockedEmailsV1Body,
    ): Response<Unit>

    @HTTP(method = "DELETE", path = "/api/v1/tenants/shared-tags", hasBody = true)
    suspend fun deleteTenantSharedTagsV1Response(
        @Body body: DeleteTenantSharedTagsV1Body,
    ): Response<Unit>

    /**
     * One path id plus a body; the path names which group's vault links the body refers to.
     */
    @HTTP(method = "DELETE", path = "/api/v1/tenants/groups/{group_id}/vaults", hasBody = true)
    suspend fun deleteTenantVaultGroupsByGroupV1Response(
        @Path("group_id") groupId: String,
        @Body body: DeleteTenantVaultGroupsByGroupV1Body,
    ): Response<Unit>

    @HTTP(method = "DELETE", path = "/api/v1/tenants/members/{account_id}/vaults", hasBody = true)
    suspend fun deleteTenantVaultMembersByAccountV1Response(
        @Path("account_id") accountId: String,
        @Body body: DeleteTenantVaultMembersByAccountV1Body,
    ): Response<Unit>

    @HTTP(method = "DELETE", path = "/api/v1/tenants/vaults/{vault_id}/ciphers/{id}", hasBody = true)
    suspend fun deleteTenantVaultsCipherByIdv1Response(
        @Path("id") id: String,
        @Path("vault_id") vaultId: String,
    ): Response<Unit>

    /**
     * Same path shape as the v1 call, but v2 also sends a DeleteTenantVaultsCipherByIdv2Body, so
     * callers moving between versions must build that body.
     */
    @HTTP(method = "DELETE", path = "/api/v2/tenants/vaults/{vault_id}/ciphers/{id}", hasBody = true)
    suspend fun deleteTenantVaultsCipherByIdv2Response(
        @Path("id") id: String,
        @Path("vault_id") vaultId: String,
        @Body body: DeleteTenantVaultsCipherByIdv2Body,
    ): Response<Unit>

    @HTTP(method = "DELETE", path = "/api/v1/tenants/vaults/{vault_id}/trashed-ciphers", hasBody = true)
    suspend fun deleteTenantVaultsCiphersTrashedV1Response(
        @Path("vault_id") vaultId: String,
    ): Response<Unit>

    /**
     * v1 and v2 of this bulk delete take different body types, so one cannot be passed to the
     * other.
     */
    @HTTP(method = "DELETE", path = "/api/v1/tenants/vaults/{vault_id}/ciphers", hasBody = true)
    suspend fun deleteTenantVaultsCiphersV1Response(
        @Path("vault_id") vaultId: String,
        @Body body: DeleteTenantVaultsCiphersV1Body,
    ): Response<Unit>

    @HTTP(method = "DELETE", path = "/api/v2/tenants/vaults/{vault_id}/ciphers", hasBody = true)
    suspend fun deleteTenantVaultsCiphersV2Response(
        @Path("vault_id") vaultId: String,
        @Body body: DeleteTenantVaultsCiphersV2Body,
    ): Response<Unit>

    @HTTP(method = "DELETE", path = "/api/v1/tenants/vaults/{vault_id}/groups", hasBody = true)
    suspend fun deleteTenantVaultsGroupsV1Response(
        @Path("vault_id") vaultId: String,
        @Body body: DeleteTenantVaultsGroupsV1Body,
    ): Response<Unit>

    @HTTP(method = "DELETE", path = "/api/v1/tenants/vaults/{vault_id}/members", hasBody = true)
    suspend fun deleteTenantVaultsMembersV1Response(
        @Path("vault_id") vaultId: String,
        @Body body: DeleteTenantVaultsMembersV1Body,
    ): Response<Unit>

    /**
     * Deleting a whole vault still takes a body, unlike the vault-scoped trash delete, which takes
     * only the id.
     */
    @HTTP(method = "DELETE", path = "/api/v1/tenants/vaults/{vault_id}", hasBody = true)
    suspend fun deleteTenantVaultsV1Response(
        @Path("vault_id") vaultId: String,
        @Body body: DeleteTenantVaultsV1Body,
    ): Response<Unit>

    @HTTP(method = "DELETE", path = "/api/v2/tenants/vaults/{vault_id}", hasBody = true)
    suspend fun deleteTenantVaultsV2Response(
        @Path("vault_id") vaultId: String,
        @Body body: DeleteTenantVaultsV2Body,
    ): Response<Unit>

    /**
     * The target account is picked only by the Partner-User-Info-ID header; there is no path or
     * body argument.
     */
    @HTTP(method = "DELETE", path = "/api/v1/testing/accounts", hasBody = true)
    suspend fun deleteTestingAccountV1Response(
        @Header("Partner-User-Info-ID") partnerUserInfoId: String,
    ): Response<Unit>

    /**
     * Scoped only by the UID header value.
     */
    @HTTP(method = "DELETE", path = "/api/v1/testing/tenants/logs", hasBody = true)
    suspend fun deleteTestingActivityLogsV1Response(
        @Header("X-Syno-UID") xSynoUid: String,
    ): Response<Unit>

    /**
     * The non-tenant twin of the tenant cipher delete, with the same name-bound path parameters.
     */
    @HTTP(method = "DELETE", path = "/api/v1/vaults/{vault_id}/ciphers/{id}", hasBody = true)
    suspend fun deleteVaultsCipherByIdv1Response(
        @Path("id") id: String,
        @Path("vault_id") vaultId: String,
    ): Response<Unit>

    @HTTP(method = "DELETE", path = "/api/v1/vaults/{vault_id}/trashed-ciphers", hasBody = true)
    suspend fun deleteVaultsCiphersTrashedV1Response(
        @Path("vault_id") vaultId: String,
    ): Response<Unit>

    @HTTP(method = "DELETE", path = "/api/v1/vaults/{vault_id}/ciphers", hasBody = true)
    suspend fun deleteVaultsCiphersV1Response(
        @Path("vault_id") vaultId: String,
        @Body body: DeleteVaultsCiphersV1Body,
    ): Response<Unit>

    /**
     * Both ids go into the path, so removing a member sends no body.
     */
    @HTTP(method = "DELETE", path = "/api/v1/vaults/{vault_id}/members/{member_id}", hasBody = true)
    suspend fun deleteVaultsMembersV1Response(
        @Path("vault_id") vaultId: String,
        @Path("member_id") memberId: String,
    ): Response<Unit>

    @GET("/api/v1/accounts")
    suspend fun getAccountsV1Response(): Response<AccountGetResponse>

}

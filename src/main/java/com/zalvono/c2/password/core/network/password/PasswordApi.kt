/*
 * Wraps the Retrofit proxy for IPasswordApi in PasswordApi so callers get decoded bodies instead
 * of Response objects, and registers two enum adapters on a Moshi builder. Control runs from a
 * wrapper into the delegated *Response suspend call, through the proxy to the server, and back
 * through ensureSuccessful. That check yields the body of a 2xx response or throws HttpException.
 * Each wrapper keeps the name and arguments of its *Response call. Wrappers with a block body that
 * returns nothing drop the body, while expression-bodied ones without a declared type take their
 * result type from the interface.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Moshi
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit

/**
 * apply returns this same builder, so the call chains inside a builder expression; the two
 * adapters only reach Moshi instances built after this runs.
 */
fun Moshi.Builder.addPasswordApiAdapters(): Moshi.Builder =
    apply {
        add(CodeEnum.Adapter)
        add(TagColorEnum.Adapter)
    }

// An empty body on a successful response is returned as Unit.
internal fun <T : Any> Response<T>.ensureSuccessful(): T = if (isSuccessful) body() ?: Unit as T else throw HttpException(this)

// The same check in call form, as most wrappers below write it; the JVM name keeps the two apart.
@JvmName("ensureSuccessfulCall")
internal fun <T : Any> ensureSuccessful(response: Response<T>): T = response.ensureSuccessful()

// Forwards the Retrofit endpoints and offers wrappers that return the body of a successful response.
class PasswordApi(
    retrofit: Retrofit,
) : IPasswordApi by retrofit.create(IPasswordApi::class.java) {
    // Empty, but it gives the class a Companion object on which extension functions can be
    // declared.
    companion object {}

    // No return type is declared, so this wrapper's public type is whatever body type
    // getSpecResponse declares; changing the interface silently changes this signature too. The
    // same holds for every expression-bodied wrapper without a type.
    suspend fun getSpec() = ensureSuccessful(getSpecResponse())
    suspend fun postPrefixesCheckV1(body: CheckPrefixOption) = ensureSuccessful(postPrefixesCheckV1Response(body))
    // The declared type is nullable although ensureSuccessful returns a non-null T; the result is
    // an OkHttp ResponseBody, a live stream that the caller must read and then close.
    suspend fun sharedCredentials(): ResponseBody? = ensureSuccessful(sharedCredentialsResponse())
    // Same contract as sharedCredentials: the caller gets a raw ResponseBody and is responsible
    // for closing it.
    suspend fun allTotpSupporting(): ResponseBody? = ensureSuccessful(allTotpSupportingResponse())
    suspend fun getAccountsV1() = ensureSuccessful(getAccountsV1Response())
    suspend fun postAccountsV1() = ensureSuccessful(postAccountsV1Response())
    suspend fun patchAccountsFlagsV1(body: PatchAccountsFlagsV1Body) = ensureSuccessful(patchAccountsFlagsV1Response(body))
    suspend fun getAlertsV1(): GetAlertResponse? = ensureSuccessful(getAlertsV1Response())
    suspend fun putAlertsV1(body: PutAlertsV1Body) = ensureSuccessful(putAlertsV1Response(body))
    suspend fun putCipherMetaV1(body: PutCipherMetaV1Body) = ensureSuccessful(putCipherMetaV1Response(body))
    // An explicit return type pins T: if the interface's body type for this endpoint differs, this
    // line stops compiling instead of quietly changing what callers receive.
    suspend fun postCipherSharingV1(body: PostCipherSharingV1Body): CipherSharingCreatedResponse = ensureSuccessful(postCipherSharingV1Response(body))
    suspend fun getActiveSharedCipherIDsV1(): CipherIDsListResponse = ensureSuccessful(getActiveSharedCipherIDsV1Response())
    suspend fun getCipherSharingHistoryV1(source: String): GetCipherSharingHistoryResponse = ensureSuccessful(getCipherSharingHistoryV1Response(source))
    suspend fun getCipherSharingQuotaV1(): QuotaResponse = ensureSuccessful(getCipherSharingQuotaV1Response())

    suspend fun putCipherSharingRevokedV1(sharingCode: String) = ensureSuccessful(
        putCipherSharingRevokedV1Response(sharingCode)
    )

    suspend fun postCipherSharingSessionAccessPreviewV1(sharingCode: String) =
        ensureSuccessful(
            postCipherSharingSessionAccessPreviewV1Response(sharingCode)
        )

    suspend fun getCipherSharingInfoV1(sharingToken: String) = ensureSuccessful(
        getCipherSharingInfoV1Response(sharingToken)
    )

    suspend fun getCipherTagsV1(lastModifiedAt: Long?) = ensureSuccessful(
        getCipherTagsV1Response(lastModifiedAt)
    )

    suspend fun putCipherTagsV1(body: PutCipherTagsV1Body) = ensureSuccessful(
        putCipherTagsV1Response(body)
    )

    suspend fun postCipherTagsV1(body: PostCipherTagsV1Body) = ensureSuccessful(
        postCipherTagsV1Response(body)
    )

    suspend fun deleteCipherTagsV1(body: DeleteCipherTagsV1Body) = ensureSuccessful(
        deleteCipherTagsV1Response(body)
    )

    suspend fun getCipherTagByIdv1(id: String) = ensureSuccessful(
        getCipherTagByIdv1Response(id)
    )

    // Arguments pass by position, but id is a String and lastModifiedAt is a Long?, so a reorder
    // in the interface would fail to compile rather than send values to the wrong parameter.
    suspend fun putCipherTagByIdv1(
        id: String,
        lastModifiedAt: Long?,
        body: PutCipherTagByIdv1Body
    ) = ensureSuccessful(
        putCipherTagByIdv1Response(id, lastModifiedAt, body)
    )

    suspend fun deleteCipherTagByIdv1(id: String) = ensureSuccessful(
        deleteCipherTagByIdv1Response(id)
    )

    suspend fun getCiphersV1(lastModifiedAt: Long?) = ensureSuccessful(
        getCiphersV1Response(lastModifiedAt)
    )

    suspend fun putCiphersV1(body: PutCiphersV1Body) = ensureSuccessful(
        putCiphersV1Response(body)
    )

    suspend fun postCiphersV1(body: PostCiphersV1Body) = ensureSuccessful(
        postCiphersV1Response(body)
    )

    // Suspend wrappers for cipher operations, ignore alerts and cipher cloning. Each wrapper calls an
    // endpoint that returns a Response and unwraps it, either by checking success or by returning the body.
    suspend fun deleteCiphersV1(body: DeleteCiphersV1Body) =
        deleteCiphersV1Response(body).ensureSuccessful()

    // From here on, the extension form replaces ensureSuccessful(...) calls; both run the same
    // check.
    suspend fun getCipherByIdv1(id: String) =
        getCipherByIdv1Response(id).ensureSuccessful()

    suspend fun putCipherByIdv1(
        id: String,
        body: PutCipherModel,
    ) = putCipherByIdv1Response(id, body).ensureSuccessful()

    suspend fun deleteCipherByIdv1(id: String) =
        deleteCipherByIdv1Response(id).ensureSuccessful()

    suspend fun getCipherAttachmentsV1(
        id: String,
        xC2CloudPath: String,
    ) = getCipherAttachmentsV1Response(id, xC2CloudPath).ensureSuccessful()

    suspend fun getCipherSharingsByCreatorV1(id: String) =
        getCipherSharingsByCreatorV1Response(id).ensureSuccessful()

    suspend fun getCiphersHistoryV1(id: String) =
        getCiphersHistoryV1Response(id).ensureSuccessful()

    suspend fun putCipherTagIDsByIdv1(
        id: String,
        body: PutCipherTagIDsByIdv1Body,
    ) = putCipherTagIDsByIdv1Response(id, body).ensureSuccessful()

    suspend fun putCipherTrashedByIdv1(
        id: String,
        body: PutCipherTrashedByIdv1Body,
    ) = putCipherTrashedByIdv1Response(id, body).ensureSuccessful()

    suspend fun postCloneCiphersV1(
        destination: PostCloneCiphersV1Destination,
    ) = postCloneCiphersV1Response(destination).ensureSuccessful()

    suspend fun getIgnoreAlertsV1() =
        getIgnoreAlertsV1Response().ensureSuccessful()

    suspend fun patchIgnoreAlertsV1(body: PatchIgnoreAlertsV1Body) =
        patchIgnoreAlertsV1Response(body).ensureSuccessful()

    suspend fun patchIgnoreAlertsRestoredV1(body: PatchIgnoreAlertsRestoredV1Body) =
        patchIgnoreAlertsRestoredV1Response(body).ensureSuccessful()

    /**
     * Each wrapper forwards to the *Response call of the same name and returns only what
     * ensureSuccessful yields, so callers of this class never handle the raw response.
     */
    suspend fun postInternalAccountsV1(
        xSynoCurrency: String,
        xSynoHmac: String,
        xSynoService: String,
        xSynoUid: String,
    ) {
        // Named arguments keep the four String headers matched to the right parameters even if the
        // interface reorders them, which positional passing would not. The braces drop any decoded
        // body, so this function returns Unit.
        postInternalAccountsV1Response(
            xSynoCurrency = xSynoCurrency,
            xSynoHmac = xSynoHmac,
            xSynoService = xSynoService,
            xSynoUid = xSynoUid
        ).ensureSuccessful()
    }

    suspend fun deleteInternalEncryptedDataV1(
        xSynoHmac: String,
        xSynoService: String,
        xSynoUid: String,
    ) {
        // The block body has no return, so whatever body the endpoint decodes is discarded once
        // the status check passes.
        deleteInternalEncryptedDataV1Response(
            xSynoHmac = xSynoHmac,
            xSynoService = xSynoService,
            xSynoUid = xSynoUid
        ).ensureSuccessful()
    }

    suspend fun deleteInternalFreeSubscriptionsV1(
        xSynoSwitchIdentity: DeleteInternalFreeSubscriptionsV1XSynoSwitchIdentity,
        xSynoHmac: String,
        xSynoService: String,
        xSynoUid: String,
    ) {
        deleteInternalFreeSubscriptionsV1Response(
            xSynoSwitchIdentity = xSynoSwitchIdentity,
            xSynoHmac = xSynoHmac,
            xSynoService = xSynoService,
            xSynoUid = xSynoUid
        ).ensureSuccessful()
    }

    suspend fun getInternalSubscriptionStatusV1(
        xSynoHmac: String,
        xSynoService: String,
        xSynoUid: String,
    ): SubscriptionStatusResponse {
        // Unlike the three header-taking calls above, this one returns the decoded body, and its
        // declared type fixes the endpoint's T.
        return getInternalSubscriptionStatusV1Response(
            xSynoHmac = xSynoHmac,
            xSynoService = xSynoService,
            xSynoUid = xSynoUid
        ).ensureSuccessful()
    }

    suspend fun postLogoutV1() {
        // Only the status matters here: a non-2xx logout response still throws HttpException, and
        // a successful one returns nothing.
        postLogoutV1Response().ensureSuccessful()
    }

    suspend fun postMoveCiphersV1(body: PostMoveCiphersV1Body): CipherCreatedResponse {
        return postMoveCiphersV1Response(body).ensureSuccessful()
    }

    suspend fun getOmittedAutoSaveSitesV1(): OmittedAutoSaveSiteListResponse {
        return getOmittedAutoSaveSitesV1Response().ensureSuccessful()
    }

    suspend fun postOmittedAutoSaveSitesV1(body: PostOmittedAutoSaveSitesV1Body): OmittedAutoSaveSiteCreatedResponse {
        return postOmittedAutoSaveSitesV1Response(body).ensureSuccessful()
    }

    suspend fun deleteOmittedAutoSaveSitesV1(id: String) {
        deleteOmittedAutoSaveSitesV1Response(id).ensureSuccessful()
    }

    suspend fun getOmittedAutofillSitesV1(): OmittedAutofillSiteListResponse {
        return getOmittedAutofillSitesV1Response().ensureSuccessful()
    }

    suspend fun postOmittedAutofillSitesV1(body: PostOmittedAutofillSitesV1Body): OmittedAutofillSiteCreatedResponse {
        return postOmittedAutofillSitesV1Response(body).ensureSuccessful()
    }

    suspend fun deleteOmittedAutofillSitesV1(id: String) {
        deleteOmittedAutofillSitesV1Response(id).ensureSuccessful()
    }

    // The parameter order is lastModifiedAt and then body, and the call passes them in that order
    // by position.
    suspend fun putPersonalTagsV1(lastModifiedAt: Long?, body: PutPersonalTagsV1Body) {
        putPersonalTagsV1Response(lastModifiedAt, body).ensureSuccessful()
    }

    // Suspend wrappers that call the Response-returning endpoint functions and unwrap them with ensureSuccessful.
    /**
     * Put vault cipher shared tags.
     * @param body
     * @return [Unit]
     */
    suspend fun putVaultCiphersSharedTagsV1(body: PutVaultCiphersSharedTagsV1Body) {
        // Returning this expression from a Unit function compiles only because the endpoint's body
        // type is Unit; changing that type breaks this line.
        return putVaultCiphersSharedTagsV1Response(
            body = body,
        ).ensureSuccessful()
    }

    /**
     * Get the Plus key.
     * @return [PlusKeyResponse]
     */
    suspend fun getPlusKeyV1(): PlusKeyResponse {
        return getPlusKeyV1Response(
        ).ensureSuccessful()
    }

    /**
     * Post Plus keys.
     * @param body
     * @return [Unit]
     */
    suspend fun postPlusKeysV1(body: PostPlusKeysV1Body) {
        // The same Unit constraint as in putVaultCiphersSharedTagsV1 applies to this return.
        return postPlusKeysV1Response(
            body = body,
        ).ensureSuccessful()
    }

    /**
     * Get Plus shared tags.
     * @param lastModifiedAt
     * @return [SharedTagListResponse]
     */
    suspend fun getPlusSharedTagsV1(lastModifiedAt: Long?): SharedTagListResponse {
        // Passing lastModifiedAt by name lets it reach the right parameter even if the interface
        // reorders its parameters.
        return getPlusSharedTagsV1Response(
            lastModifiedAt = lastModifiedAt,
        ).ensureSuccessful()
    }

    /**
     * Put Plus shared tags.
     * @param body
     * @param lastModifiedAt
     * @return [Unit]
     */
    suspend fun putPlusSharedTagsV1(lastModifiedAt: Long?, body: PutPlusSharedTagsV1Body) {
        // This return again ties the wrapper to an endpoint whose body type is Unit, and both
        // arguments go by name.
        return putPlusSharedTagsV1Response(
            lastModifiedAt = lastModifiedAt,
            body = body,
        ).ensureSuccessful()
    }

    /**
     * Add a shared tag.
     * @param body
     * @return [CipherTagCreatedResponse]
     */
    suspend fun postPlusSharedTagV1(body: PostPlusSharedTagV1Body): CipherTagCreatedResponse {
        return postPlusSharedTagV1Response(
            body = body,
        ).ensureSuccessful()
    }

    /**
     * Delete shared tags.
     * @param body
     * @return [Unit]
     */
    suspend fun deletePlusSharedTagsV1(body: DeletePlusSharedTagsV1Body) {
        return deletePlusSharedTagsV1Response(
            body = body,
        ).ensureSuccessful()
    }

    /**
     * Get a shared tag.
     * @param id tag ID.
     * @return [SharedTagModel]
     */
    suspend fun getPlusSharedTagByIdv1(id: String): SharedTagModel {
        return getPlusSharedTagByIdv1Response(
            id = id,
        ).ensureSuccessful()
    }

    /**
     * Update a shared tag.
     * @param id tag ID.
     * @param body
     * @param lastModifiedAt
     * @return [Unit]
     */
    suspend fun putPlusSharedTagByIdv1(id: String, lastModifiedAt: Long?, body: PutPlusSharedTagByIdv1Body) {
        return putPlusSharedTagByIdv1Response(
            id = id,
            lastModifiedAt = lastModifiedAt,
            body = body,
        ).ensureSuccessful()
    }

    /**
     * Post a promote request.
     * @param body
     * @param xSynoHmac
     * @param xSynoService
     * @param xSynoUid
     * @return [Unit]
     */
    suspend fun postPromoteV1(
        body: PostPromoteV1Body,
        xSynoHmac: String,
        xSynoService: String,
        xSynoUid: String,
    ) {
        // The HMAC, service and uid headers are all String, so passing them by name is what keeps
        // them from being swapped silently if the interface order changes.
        return postPromoteV1Response(
            body = body,
            xSynoHmac = xSynoHmac,
            xSynoService = xSynoService,
            xSynoUid = xSynoUid,
        ).ensureSuccessful()
    }

    /**
     * Delete a promotion.
     * @param xSynoHmac
     * @param xSynoUid
     * @return [Unit]
     */
    suspend fun deletePromoteV1(
        xSynoHmac: String,
        xSynoUid: String,
    ) {
        // Unlike postPromoteV1, this call sends no service header; the two remaining headers go by
        // name.
        return deletePromoteV1Response(
            xSynoHmac = xSynoHmac,
            xSynoUid = xSynoUid,
        ).ensureSuccessful()
    }

    /**
     * Create new vault cipher sharing info.
     * @param body
     * @return [CipherSharingInfoCreatedResponse]
     */
    suspend fun postCipherSharingInfoV1(body: PostCipherSharingInfoV1Body): CipherSharingInfoCreatedResponse {
        return postCipherSharingInfoV1Response(
            body = body,
        ).ensureSuccessful()
    }

    /**
     * Preview vault cipher sharing public access info.
     * @param sharingCode
     * @param body
     * @return [PostCipherSharingPreviewResponse]
     */
    suspend fun postCipherSharingPublicAccessPreviewV1(sharingCode: String, body: PostCipherSharingPublicAccessPreviewV1Body): PostCipherSharingPreviewResponse {
        return postCipherSharingPublicAccessPreviewV1Response(
            sharingCode = sharingCode,
            body = body,
        ).ensureSuccessful()
    }

    // Suspend wrappers that call the password service's response endpoints and pass each result
    // through ensureSuccessful.
    suspend fun postCipherSharingOtpv1(sharingCode: String, body: PostCipherSharingOtpv1Body): OtpResponse {
        // Positional arguments: sharingCode is a String and body has its own type, so a reorder in
        // the interface would fail to compile rather than misroute a value.
        return postCipherSharingOtpv1Response(sharingCode, body).ensureSuccessful()
    }

    suspend fun getCipherSharingStatusV1(sharingCode: String): NeedOtpResponse {
        return getCipherSharingStatusV1Response(sharingCode).ensureSuccessful()
    }

    suspend fun getServiceV1(xSynoHmac: String, xSynoUid: String): AccountGetServiceResponse {
        // xSynoHmac and xSynoUid are both String and passed by position, so their order must match
        // the interface exactly; swapping them would still compile.
        return getServiceV1Response(xSynoHmac, xSynoUid).ensureSuccessful()
    }

    suspend fun getMobileSessionV1(): GetMobileSessionResponse {
        return getMobileSessionV1Response().ensureSuccessful()
    }

    suspend fun getSnsTokenV1(): SnsTokenResponse {
        return getSnsTokenV1Response().ensureSuccessful()
    }

    suspend fun getSubscriptionsV1(): SubscriptionListResponse {
        return getSubscriptionsV1Response().ensureSuccessful()
    }

    suspend fun postSubscriptionsV1(body: PostSubscriptionsV1Body): SubscriptionCreatedResponse {
        return postSubscriptionsV1Response(body).ensureSuccessful()
    }

    suspend fun putSubscriptionsV1(id: String, body: PutSubscriptionsV1Body) {
        // id and body go by position, and the result is dropped once the status check passes.
        putSubscriptionsV1Response(id, body).ensureSuccessful()
    }

    suspend fun deleteSubscriptionsV1(id: String) {
        deleteSubscriptionsV1Response(id).ensureSuccessful()
    }

    suspend fun putC2UsersV1(body: PutC2UsersV1Body) {
        putC2UsersV1Response(body).ensureSuccessful()
    }

    suspend fun postC2UsersSearchV1(body: PostC2UsersSearchV1Body): C2UserSearchResponse {
        return postC2UsersSearchV1Response(body).ensureSuccessful()
    }

    suspend fun postTenantCipherHistoriesSearchV1(
        body: PostTenantCipherHistoriesSearchV1Body,
    ): TenantVaultCipherHistoriesResponse {
        return postTenantCipherHistoriesSearchV1Response(body).ensureSuccessful()
    }

    suspend fun getTenantBlockedEmailsV1(): BlockedEmailsResponse {
        return getTenantBlockedEmailsV1Response().ensureSuccessful()
    }

    // The suspending calls that post, put, delete and fetch tenant blocked emails, groups,
    // vault groups, logs and main accounts.
    // Each call runs its matching *Response function and checks the result with ensureSuccessful.
    // Members used here but declared elsewhere in this class:
    //   suspend fun deleteTenantBlockedEmailsV1Response(body: DeleteTenantBlockedEmailsV1Body): Response<Unit>
    //   suspend fun deleteTenantVaultGroupsByGroupV1Response(groupId: String, body: DeleteTenantVaultGroupsByGroupV1Body): Response<Unit>
    //   suspend fun getTenantGroupUserNamesV1Response(): Response<TenantGroupUserNameListResponse>
    //   suspend fun getTenantGroupsV1Response(): Response<TenantGroupListResponse>
    //   suspend fun postActiveSharedTenantVaultCipherIDsSearchV1Response(body: PostActiveSharedTenantVaultCipherIDsSearchV1Body): Response<TenantVaultCipherIDsResponse>
    //   suspend fun postTenantBlockedEmailsV1Response(body: PostTenantBlockedEmailsV1Body): Response<Unit>
    //   suspend fun postTenantLogsSearchV1Response(body: PostTenantLogsSearchV1Body): Response<TenantLogsSearchResponse>
    //   suspend fun postTenantLogsV1Response(body: PostTenantLogsV1Body): Response<Unit>
    //   suspend fun postTenantMainAccountsV1Response(body: PostTenantMainAccountsV1Body): Response<Unit>
    //   suspend fun postTenantVaultGroupsByGroupV1Response(groupId: String, body: PostTenantVaultGroupsByGroupV1Body): Response<Unit>
    //   suspend fun putTenantGroupsV1Response(body: PutTenantGroupsV1Body): Response<Unit>
    //   by name only: putTenantVaultCiphersSharedTagsV1Response, putTenantVaultGroupsByGroupV1Response
    // Blocked Emails
    suspend fun postTenantBlockedEmailsV1(body: PostTenantBlockedEmailsV1Body) {
        postTenantBlockedEmailsV1Response(body).ensureSuccessful()
    }

    suspend fun deleteTenantBlockedEmailsV1(body: DeleteTenantBlockedEmailsV1Body) {
        deleteTenantBlockedEmailsV1Response(body).ensureSuccessful()
    }

    // Shared ciphers
    suspend fun postActiveSharedTenantVaultCipherIDsSearchV1(
        body: PostActiveSharedTenantVaultCipherIDsSearchV1Body
    ): TenantVaultCipherIDsResponse =
        postActiveSharedTenantVaultCipherIDsSearchV1Response(body).ensureSuccessful()

    suspend fun putTenantVaultCiphersSharedTagsV1(
        body: PutTenantVaultCiphersSharedTagsV1Body
    ) {
        putTenantVaultCiphersSharedTagsV1Response(body).ensureSuccessful()
    }

    // Groups
    suspend fun getTenantGroupUserNamesV1(): TenantGroupUserNameListResponse =
        getTenantGroupUserNamesV1Response().ensureSuccessful()

    suspend fun getTenantGroupsV1(): TenantGroupListResponse =
        getTenantGroupsV1Response().ensureSuccessful()

    suspend fun putTenantGroupsV1(body: PutTenantGroupsV1Body) {
        putTenantGroupsV1Response(body).ensureSuccessful()
    }

    suspend fun putTenantVaultGroupsByGroupV1(
        groupId: String,
        body: PutTenantVaultGroupsByGroupV1Body
    ) {
        putTenantVaultGroupsByGroupV1Response(groupId, body).ensureSuccessful()
    }

    suspend fun postTenantVaultGroupsByGroupV1(
        groupId: String,
        body: PostTenantVaultGroupsByGroupV1Body
    ) {
        postTenantVaultGroupsByGroupV1Response(groupId, body).ensureSuccessful()
    }

    suspend fun deleteTenantVaultGroupsByGroupV1(
        groupId: String,
        body: DeleteTenantVaultGroupsByGroupV1Body
    ) {
        deleteTenantVaultGroupsByGroupV1Response(groupId, body).ensureSuccessful()
    }

    // Logs
    suspend fun postTenantLogsV1(body: PostTenantLogsV1Body) {
        postTenantLogsV1Response(body).ensureSuccessful()
    }

    suspend fun postTenantLogsSearchV1(
        body: PostTenantLogsSearchV1Body
    ): TenantLogsSearchResponse =
        postTenantLogsSearchV1Response(body).ensureSuccessful()

    // Main Accounts
    suspend fun postTenantMainAccountsV1(body: PostTenantMainAccountsV1Body) {
        postTenantMainAccountsV1Response(body).ensureSuccessful()
    }

    /**
     * Post tenant key encrypted by PSK.
     */
    suspend fun postTenantKeyEncryptedByPskv1(body: PostTenantKeyEncryptedByPskv1Body) =
        postTenantKeyEncryptedByPskv1Response(body).ensureSuccessful()

    /**
     * Get tenant key by PSK.
     */
    suspend fun getTenantKeyByPskv1(): TenantKeyByPskResponse =
        getTenantKeyByPskv1Response().ensureSuccessful()

    /**
     * Update tenant vault members by account.
     */
    suspend fun putTenantVaultMembersByAccountV1(accountId: String, body: PutTenantVaultMembersByAccountV1Body) =
        putTenantVaultMembersByAccountV1Response(accountId, body).ensureSuccessful()

    /**
     * Create tenant vault member by account ID.
     */
    suspend fun postTenantVaultMembersByAccountV1(accountId: String, body: PostTenantVaultMembersByAccountV1Body): TenantVaultMemberCreatedByAccountResponse =
        postTenantVaultMembersByAccountV1Response(accountId, body).ensureSuccessful()

    /**
     * Remove tenant vault members by account.
     */
    suspend fun deleteTenantVaultMembersByAccountV1(accountId: String, body: DeleteTenantVaultMembersByAccountV1Body) =
        deleteTenantVaultMembersByAccountV1Response(accountId, body).ensureSuccessful()

    /**
     * Update tenant settings.
     */
    suspend fun putTenantSettingsV1(body: PutTenantSettingsV1Body) =
        putTenantSettingsV1Response(body).ensureSuccessful()

    /**
     * List tenant shared tags.
     */
    suspend fun getTenantSharedTagsV1(lastModifiedAt: Long?): SharedTagListResponse =
        getTenantSharedTagsV1Response(lastModifiedAt).ensureSuccessful()

    /**
     * Update tenant shared tags.
     */
    suspend fun putTenantSharedTagsV1(lastModifiedAt: Long?, body: PutTenantSharedTagsV1Body) =
        putTenantSharedTagsV1Response(lastModifiedAt, body).ensureSuccessful()

    /**
     * Create a tenant shared tag.
     */
    suspend fun postTenantSharedTagV1(body: PostTenantSharedTagV1Body): CipherTagCreatedResponse =
        postTenantSharedTagV1Response(body).ensureSuccessful()

    /**
     * Delete tenant shared tags.
     */
    suspend fun deleteTenantSharedTagsV1(body: DeleteTenantSharedTagsV1Body) =
        deleteTenantSharedTagsV1Response(body).ensureSuccessful()

    /**
     * Get a shared tag by ID.
     */
    suspend fun getTenantSharedTagByIdv1(id: String): SharedTagModel =
        getTenantSharedTagByIdv1Response(id).ensureSuccessful()

    /**
     * Update a tenant shared tag by ID.
     */
    suspend fun putTenantSharedTagByIdv1(id: String, lastModifiedAt: Long?, body: PutTenantSharedTagByIdv1Body) =
        putTenantSharedTagByIdv1Response(id, lastModifiedAt, body).ensureSuccessful()

    /**
     * List tenant vaults.
     */
    suspend fun getTenantVaultsV1(): TenantVaultListResponse =
        getTenantVaultsV1Response().ensureSuccessful()

    // Suspending calls for tenant vaults, alerts, ignore-alert settings and ciphers.
    // Each method forwards to a matching network call and unwraps its response.
    suspend fun postTenantVaultsV1(body: PostTenantVaultsV1Body): TenantVaultCreateResponse {

        // This is the V1 form of tenant vault creation; postTenantVaultsV2 further down takes a
        // different body type but returns the same TenantVaultCreateResponse.
        return ensureSuccessful(postTenantVaultsV1Response(body))
    }

    suspend fun postTenantVaultAdminIgnoreAlertsSearchV1(body: PostTenantVaultAdminIgnoreAlertsSearchV1Body): TenantVaultAdminIgnoreAlertsResponse {

        return ensureSuccessful(postTenantVaultAdminIgnoreAlertsSearchV1Response(body))
    }

    suspend fun postTenantVaultAlertsSearchV1(body: PostTenantVaultAlertsSearchV1Body): TenantVaultAlertsResponse {

        return ensureSuccessful(postTenantVaultAlertsSearchV1Response(body))
    }

    suspend fun postTenantVaultsCiphersSearchV1(body: PostTenantVaultsCiphersSearchV1Body): TenantVaultsCiphersResponse {

        return ensureSuccessful(postTenantVaultsCiphersSearchV1Response(body))
    }

    suspend fun postTenantVaultIgnoreAlertsSearchV1(body: PostTenantVaultIgnoreAlertsSearchV1Body): TenantVaultIgnoreAlertsResponse {

        return ensureSuccessful(postTenantVaultIgnoreAlertsSearchV1Response(body))
    }

    suspend fun getTenantVaultItemNamesV1(): TenantVaultItemNameListResponse {

        return ensureSuccessful(getTenantVaultItemNamesV1Response())
    }

    // vaultId and body go by position, and nothing is returned even if the endpoint sends a body.
    suspend fun putTenantVaultsV1(vaultId: String, body: PutTenantVaultsV1Body) {
        ensureSuccessful(putTenantVaultsV1Response(vaultId, body))
    }

    suspend fun deleteTenantVaultsV1(vaultId: String, body: DeleteTenantVaultsV1Body) {
        ensureSuccessful(deleteTenantVaultsV1Response(vaultId, body))
    }

    suspend fun getTenantVaultAdminIgnoreAlertsV1(vaultId: String): GetVaultAdminIgnoreAlertResponse {

        return ensureSuccessful(getTenantVaultAdminIgnoreAlertsV1Response(vaultId))
    }

    suspend fun patchTenantVaultAdminIgnoreAlertsV1(vaultId: String, body: PatchTenantVaultAdminIgnoreAlertsV1Body) {
        ensureSuccessful(patchTenantVaultAdminIgnoreAlertsV1Response(vaultId, body))
    }

    suspend fun patchTenantVaultAdminIgnoreAlertsRestoredV1(vaultId: String, body: PatchTenantVaultAdminIgnoreAlertsRestoredV1Body) {
        ensureSuccessful(patchTenantVaultAdminIgnoreAlertsRestoredV1Response(vaultId, body))
    }

    suspend fun getTenantVaultAlertsV1(vaultId: String): GetVaultAlertResponse {

        return ensureSuccessful(getTenantVaultAlertsV1Response(vaultId))
    }


    // Suspending wrappers: each calls its Response-returning member, checks the response
    // and returns its body (or nothing for Unit endpoints).
    suspend fun putTenantVaultAlertsV1(vaultId: String, body: PutTenantVaultAlertsV1Body) {
        putTenantVaultAlertsV1Response(vaultId, body).ensureSuccessful()
    }

    suspend fun putTenantVaultsCipherMetaV1(vaultId: String, body: PutTenantVaultsCipherMetaV1Body) {
        putTenantVaultsCipherMetaV1Response(vaultId, body).ensureSuccessful()
    }

    // Both parameters go by position, and lastModifiedAt is nullable and forwarded exactly as
    // given.
    suspend fun getTenantVaultsCiphersV1(vaultId: String, lastModifiedAt: Long?): TenantVaultCipherListResponse =
        getTenantVaultsCiphersV1Response(vaultId, lastModifiedAt).ensureSuccessful()

    suspend fun postTenantVaultsCiphersV1(vaultId: String, body: PostTenantVaultsCiphersV1Body): CipherCreatedResponse =
        postTenantVaultsCiphersV1Response(vaultId, body).ensureSuccessful()

    suspend fun deleteTenantVaultsCiphersV1(vaultId: String, body: DeleteTenantVaultsCiphersV1Body) {
        deleteTenantVaultsCiphersV1Response(vaultId, body).ensureSuccessful()
    }

    // id and vaultId are both String and passed by position, so they must stay in the interface's
    // order; a swap would compile and address the wrong resource. The same order is used by every
    // tenant cipher call below.
    suspend fun getTenantVaultsCipherByIdv1(id: String, vaultId: String): TenantVaultCipherModel =
        getTenantVaultsCipherByIdv1Response(id, vaultId).ensureSuccessful()

    suspend fun putTenantVaultsCipherByIdv1(id: String, vaultId: String, body: PutTenantVaultsCipherByIdv1Body) {
        putTenantVaultsCipherByIdv1Response(id, vaultId, body).ensureSuccessful()
    }

    suspend fun deleteTenantVaultsCipherByIdv1(id: String, vaultId: String) {
        deleteTenantVaultsCipherByIdv1Response(id, vaultId).ensureSuccessful()
    }

    // The non-null OkHttp ResponseBody returned here is owned by the caller, who must close it
    // after reading.
    suspend fun getTenantVaultsCipherAttachmentsV1(id: String, vaultId: String, xC2CloudPath: String): ResponseBody =
        getTenantVaultsCipherAttachmentsV1Response(id, vaultId, xC2CloudPath).ensureSuccessful()

    // Returns GetCipherSharingHistoryResponse, the same type that the account-level
    // getCipherSharingHistoryV1 returns.
    suspend fun getTenantVaultCipherSharingsByCreatorV1(id: String, vaultId: String): GetCipherSharingHistoryResponse =
        getTenantVaultCipherSharingsByCreatorV1Response(id, vaultId).ensureSuccessful()

    suspend fun getTenantVaultCiphersHistoryV1(id: String, vaultId: String): TenantVaultCipherHistoryListResponse =
        getTenantVaultCiphersHistoryV1Response(id, vaultId).ensureSuccessful()

    suspend fun putTenantVaultsCipherMetaByIdv1(id: String, vaultId: String, body: PutTenantVaultsCipherMetaByIdv1Body) {
        putTenantVaultsCipherMetaByIdv1Response(id, vaultId, body).ensureSuccessful()
    }

    // Suspend wrappers for the tenant vault endpoints: cipher tags, cipher trash state, groups,
    // ignored alerts, cipher import and members. Each wrapper calls the matching response function
    // and passes the result to ensureSuccessful.
    suspend fun putTenantVaultsCipherTrashedByIdv1(id: String, vaultId: String, body: PutTenantVaultsCipherTrashedByIdv1Body) {
        ensureSuccessful(putTenantVaultsCipherTrashedByIdv1Response(id, vaultId, body))
    }

    suspend fun putTenantVaultCipherSharedTagIDsByIdv1(id: String, vaultId: String, body: PutTenantVaultCipherSharedTagIDsByIdv1Body) {
        ensureSuccessful(putTenantVaultCipherSharedTagIDsByIdv1Response(id, vaultId, body))
    }

    suspend fun putTenantVaultsCipherTagIDsByIdv1(id: String, vaultId: String, body: PutTenantVaultsCipherTagIDsByIdv1Body) {
        ensureSuccessful(putTenantVaultsCipherTagIDsByIdv1Response(id, vaultId, body))
    }

    suspend fun putTenantVaultsGroupsV1(vaultId: String, body: PutTenantVaultsGroupsV1Body) {
        ensureSuccessful(putTenantVaultsGroupsV1Response(vaultId, body))
    }

    suspend fun postTenantVaultsGroupsV1(vaultId: String, body: PostTenantVaultsGroupsV1Body) {
        ensureSuccessful(postTenantVaultsGroupsV1Response(vaultId, body))
    }

    suspend fun deleteTenantVaultsGroupsV1(vaultId: String, body: DeleteTenantVaultsGroupsV1Body) {
        ensureSuccessful(deleteTenantVaultsGroupsV1Response(vaultId, body))
    }

    suspend fun getTenantVaultIgnoreAlertsV1(vaultId: String): GetVaultIgnoreAlertResponse {
        return ensureSuccessful(getTenantVaultIgnoreAlertsV1Response(vaultId))
    }

    suspend fun patchTenantVaultIgnoreAlertsV1(vaultId: String, body: PatchTenantVaultIgnoreAlertsV1Body) {
        ensureSuccessful(patchTenantVaultIgnoreAlertsV1Response(vaultId, body))
    }

    suspend fun patchTenantVaultIgnoreAlertsRestoredV1(vaultId: String, body: PatchTenantVaultIgnoreAlertsRestoredV1Body) {
        ensureSuccessful(patchTenantVaultIgnoreAlertsRestoredV1Response(vaultId, body))
    }

    // Importing returns CipherCreatedResponse, the same type that postTenantVaultsCiphersV1
    // returns.
    suspend fun postTenantVaultsCiphersByImportingV1(vaultId: String, body: PostTenantVaultsCiphersByImportingV1Body): CipherCreatedResponse {
        return ensureSuccessful(postTenantVaultsCiphersByImportingV1Response(vaultId, body))
    }

    suspend fun putTenantVaultsMembersV1(vaultId: String, body: PutTenantVaultsMembersV1Body) {
        ensureSuccessful(putTenantVaultsMembersV1Response(vaultId, body))
    }

    suspend fun postTenantVaultsMembersV1(vaultId: String, body: PostTenantVaultsMembersV1Body): TenantVaultMemberCreatedResponse {
        return ensureSuccessful(postTenantVaultsMembersV1Response(vaultId, body))
    }


    // Suspend wrappers that call the matching *Response function and check the result
    // with ensureSuccessful.
    suspend fun deleteTenantVaultsMembersV1(
        vaultId: String,
        body: DeleteTenantVaultsMembersV1Body
    ) = deleteTenantVaultsMembersV1Response(vaultId, body).ensureSuccessful()

    suspend fun putTenantVaultsNameV1(
        vaultId: String,
        body: PutTenantVaultsNameV1Body
    ) = putTenantVaultsNameV1Response(vaultId, body).ensureSuccessful()

    suspend fun putTenantVaultsCiphersTrashedV1(
        vaultId: String,
        body: PutTenantVaultsCiphersTrashedV1Body
    ) = putTenantVaultsCiphersTrashedV1Response(vaultId, body).ensureSuccessful()

    // Only vaultId is sent, and the expression body makes the return type follow whatever the
    // endpoint declares.
    suspend fun deleteTenantVaultsCiphersTrashedV1(
        vaultId: String
    ) = deleteTenantVaultsCiphersTrashedV1Response(vaultId).ensureSuccessful()

    suspend fun postTerminateServiceV1() =
        postTerminateServiceV1Response().ensureSuccessful()

    suspend fun deleteTestingAccountV1(
        partnerUserInfoId: String
    ) = deleteTestingAccountV1Response(partnerUserInfoId).ensureSuccessful()

    // The parameter order is id, body, xSynoUid, and the positional call matches it exactly.
    suspend fun putTestingSubscriptionsV1(
        id: String,
        body: PutTestingSubscriptionsV1Body,
        xSynoUid: String
    ) = putTestingSubscriptionsV1Response(id, body, xSynoUid).ensureSuccessful()

    suspend fun deleteTestingActivityLogsV1(
        xSynoUid: String
    ) = deleteTestingActivityLogsV1Response(xSynoUid).ensureSuccessful()

    suspend fun postTestingUnpairAllMobileV1() =
        postTestingUnpairAllMobileV1Response().ensureSuccessful()

    suspend fun putCiphersTrashedV1(
        body: PutCiphersTrashedV1Body
    ) = putCiphersTrashedV1Response(body).ensureSuccessful()

    suspend fun deleteCiphersTrashedV1() =
        deleteCiphersTrashedV1Response().ensureSuccessful()

    suspend fun postVaultInvitingAcceptV1(
        invitingCode: String
    ) = postVaultInvitingAcceptV1Response(invitingCode).ensureSuccessful()

    // With an expression body and no declared type, callers see whatever status type the endpoint
    // declares.
    suspend fun getVaultInvitingStatusV1(
        invitingCode: String
    ) = getVaultInvitingStatusV1Response(invitingCode).ensureSuccessful()

    // Suspending vault and vault-cipher calls that unwrap a Retrofit response.
    suspend fun getVaultsV1(): VaultListResponse {
        return getVaultsV1Response().ensureSuccessful()
    }

    suspend fun postVaultsV1(body: PostVaultsV1Body): VaultCreatedResponse {
        return postVaultsV1Response(body).ensureSuccessful()
    }

    suspend fun getVaultAlertsV1(vaultId: String): GetVaultAlertResponse {
        return getVaultAlertsV1Response(vaultId).ensureSuccessful()
    }

    suspend fun putVaultAlertsV1(vaultId: String, body: PutVaultAlertsV1Body) {
        putVaultAlertsV1Response(vaultId, body).ensureSuccessful()
    }

    suspend fun putVaultsCipherMetaV1(vaultId: String, body: PutVaultsCipherMetaV1Body) {
        putVaultsCipherMetaV1Response(vaultId, body).ensureSuccessful()
    }

    // The declared type GetActiveSharedVaultCipherIDsV1Response is a decoded body type that
    // happens to end in Response; it is not a Retrofit Response.
    suspend fun getActiveSharedVaultCipherIDsV1(vaultId: String): GetActiveSharedVaultCipherIDsV1Response {
        return getActiveSharedVaultCipherIDsV1Response(vaultId).ensureSuccessful()
    }

    suspend fun getVaultsCiphersV1(vaultId: String, lastModifiedAt: Long?): VaultCipherListResponse {
        return getVaultsCiphersV1Response(vaultId, lastModifiedAt).ensureSuccessful()
    }

    suspend fun postVaultsCiphersV1(vaultId: String, body: PostVaultsCiphersV1Body): CipherCreatedResponse {
        return postVaultsCiphersV1Response(vaultId, body).ensureSuccessful()
    }

    suspend fun deleteVaultsCiphersV1(vaultId: String, body: DeleteVaultsCiphersV1Body) {
        deleteVaultsCiphersV1Response(vaultId, body).ensureSuccessful()
    }

    suspend fun getVaultsCipherByIdv1(id: String, vaultId: String): VaultCipherModel {
        return getVaultsCipherByIdv1Response(id, vaultId).ensureSuccessful()
    }

    suspend fun putVaultsCipherByIdv1(id: String, vaultId: String, body: PutVaultsCipherByIdv1Body) {
        putVaultsCipherByIdv1Response(id, vaultId, body).ensureSuccessful()
    }

    suspend fun deleteVaultsCipherByIdv1(id: String, vaultId: String) {
        deleteVaultsCipherByIdv1Response(id, vaultId).ensureSuccessful()
    }

    // The same ResponseBody contract as getTenantVaultsCipherAttachmentsV1 applies: the caller
    // must close it.
    suspend fun getVaultsCipherAttachmentsV1(id: String, vaultId: String, xC2CloudPath: String): ResponseBody {
        return getVaultsCipherAttachmentsV1Response(id, vaultId, xC2CloudPath).ensureSuccessful()
    }

    // Vault cipher, vault member and vault alert calls, each of which unwraps the raw Retrofit
    // response with ensureSuccessful.
    suspend fun getVaultCipherSharingsByCreatorV1(id: String, vaultId: String): GetCipherSharingHistoryResponse =
        getVaultCipherSharingsByCreatorV1Response(id = id, vaultId = vaultId).ensureSuccessful()

    // From here on, arguments are passed by name, so id and vaultId reach the right parameters
    // whatever their order in the interface.
    suspend fun getVaultCiphersHistoryV1(id: String, vaultId: String): VaultCipherHistoryListResponse =
        getVaultCiphersHistoryV1Response(id = id, vaultId = vaultId).ensureSuccessful()

    suspend fun putVaultsCipherMetaByIdv1(id: String, vaultId: String, body: PutVaultsCipherMetaByIdv1Body) {
        putVaultsCipherMetaByIdv1Response(id = id, vaultId = vaultId, body = body).ensureSuccessful()
    }

    suspend fun putVaultCipherSharedTagIDsByIdv1(id: String, vaultId: String, body: PutVaultCipherSharedTagIDsByIdv1Body) {
        putVaultCipherSharedTagIDsByIdv1Response(id = id, vaultId = vaultId, body = body).ensureSuccessful()
    }

    suspend fun putVaultsCipherTagIDsByIdv1(id: String, vaultId: String, body: PutVaultsCipherTagIDsByIdv1Body) {
        putVaultsCipherTagIDsByIdv1Response(id = id, vaultId = vaultId, body = body).ensureSuccessful()
    }

    suspend fun putVaultsCipherTrashedByIdv1(id: String, vaultId: String, body: PutVaultsCipherTrashedByIdv1Body) {
        putVaultsCipherTrashedByIdv1Response(id = id, vaultId = vaultId, body = body).ensureSuccessful()
    }

    suspend fun getVaultIgnoreAlertsV1(vaultId: String): GetVaultIgnoreAlertResponse =
        getVaultIgnoreAlertsV1Response(vaultId = vaultId).ensureSuccessful()

    suspend fun patchVaultIgnoreAlertsV1(vaultId: String, body: PatchVaultIgnoreAlertsV1Body) {
        patchVaultIgnoreAlertsV1Response(vaultId = vaultId, body = body).ensureSuccessful()
    }

    suspend fun patchVaultIgnoreAlertsRestoredV1(vaultId: String, body: PatchVaultIgnoreAlertsRestoredV1Body) {
        patchVaultIgnoreAlertsRestoredV1Response(vaultId = vaultId, body = body).ensureSuccessful()
    }

    suspend fun postVaultsMembersV1(vaultId: String, body: PostVaultsMembersV1Body): VaultMemberInvitedResponse =
        postVaultsMembersV1Response(vaultId = vaultId, body = body).ensureSuccessful()

    // memberId joins vaultId as a second String, and naming both keeps them from being swapped.
    suspend fun putVaultsMembersV1(vaultId: String, memberId: String, body: PutVaultsMembersV1Body) {
        putVaultsMembersV1Response(vaultId = vaultId, memberId = memberId, body = body).ensureSuccessful()
    }

    suspend fun deleteVaultsMembersV1(vaultId: String, memberId: String) {
        deleteVaultsMembersV1Response(vaultId = vaultId, memberId = memberId).ensureSuccessful()
    }

    /**
     * Each call delegates to its matching *Response function and unwraps the result with
     * ensureSuccessful.
     */
  suspend fun postVaultsMembersConfirmV1(
    vaultId: String,
    memberId: String,
    body: PostVaultsMembersConfirmV1Body
  ) = postVaultsMembersConfirmV1Response(vaultId,  memberId,  body).ensureSuccessful()

  // Arguments go by position again: vaultId and then memberId, both String, so their order must
  // match the interface.
  suspend fun postVaultsMembersLeaveV1(
    vaultId: String,
    memberId: String
  ) = postVaultsMembersLeaveV1Response(vaultId,  memberId).ensureSuccessful()

  suspend fun postVaultsMembersReinviteV1(
    vaultId: String,
    memberId: String
  ): VaultMemberReinvitedResponse = postVaultsMembersReinviteV1Response(vaultId,
      memberId).ensureSuccessful()

  suspend fun putVaultsMembersVaultKeyV1(
    vaultId: String,
    memberId: String,
    body: PutVaultsMembersVaultKeyV1Body
  ) = putVaultsMembersVaultKeyV1Response(vaultId,  memberId,  body).ensureSuccessful()

  suspend fun putVaultsCiphersTrashedV1(
    vaultId: String,
    body: PutVaultsCiphersTrashedV1Body
  ) = putVaultsCiphersTrashedV1Response(vaultId,  body).ensureSuccessful()

  suspend fun deleteVaultsCiphersTrashedV1(vaultId: String) =
      deleteVaultsCiphersTrashedV1Response(vaultId).ensureSuccessful()

  // The six String arguments are forwarded by position, so their order must match the interface;
  // the result is discarded after the success check.
  suspend fun getWebSocketV1(
        authToken: String,
        clientId: String,
        upgrade: String,
        connection: String,
        secWebSocketKey: String,
        secWebSocketVersion: String
    ) {
      getWebSocketV1Response(authToken,clientId,upgrade,connection,secWebSocketKey,secWebSocketVersion).ensureSuccessful()
  }

  suspend fun getWebSocketAuthTokenV1(): WebSocketAuthTokenResponse =
      getWebSocketAuthTokenV1Response().ensureSuccessful()

  // Declared as Any, so any non-null decoded body, or the Unit fallback for an empty body,
  // satisfies the type.
  suspend fun getWebSocketHealthV1(): Any =
      getWebSocketHealthV1Response().ensureSuccessful()

  // Expression body with no declared type, so the result is whatever body type the V2 endpoint
  // declares.
  suspend fun putCipherMetaV2(body: PutCipherMetaV2Body) = putCipherMetaV2Response(body).ensureSuccessful()

  suspend fun postCipherTagsV2(body: PostCipherTagsV2Body): CipherTagCreatedResponseV2 =
      postCipherTagsV2Response(body).ensureSuccessful()

  suspend fun postCiphersV2(body: PostCiphersV2Body): CipherCreatedV2Response =
      postCiphersV2Response(body).ensureSuccessful()

  suspend fun putCipherByIdv2(
    id: String,
    body: PutCipherByIdv2Body
  ) = putCipherByIdv2Response(id,  body).ensureSuccessful()

    // The braces around the call make this return Unit and drop any body, unlike the
    // expression-bodied V1 patchIgnoreAlertsV1.
    suspend fun patchIgnoreAlertsV2(body: PatchIgnoreAlertsV2Body) { patchIgnoreAlertsV2Response(body = body).ensureSuccessful() }

    suspend fun postMoveCiphersV2(body: PostMoveCiphersV2Body): CipherCreatedResponse = postMoveCiphersV2Response(body = body).ensureSuccessful()

    suspend fun postTenantMainAccountsV2(body: PostTenantMainAccountsV2Body) { postTenantMainAccountsV2Response(body = body).ensureSuccessful() }

    suspend fun putTenantSettingsV2(body: PutTenantSettingsV2Body) { putTenantSettingsV2Response(body = body).ensureSuccessful() }

    suspend fun postTenantVaultsV2(body: PostTenantVaultsV2Body): TenantVaultCreateResponse = postTenantVaultsV2Response(body = body).ensureSuccessful()

    suspend fun deleteTenantVaultsV2(vaultId: String, body: DeleteTenantVaultsV2Body) { deleteTenantVaultsV2Response(vaultId = vaultId, body = body).ensureSuccessful() }

    suspend fun patchTenantVaultAdminIgnoreAlertsV2(vaultId: String, body: PatchTenantVaultAdminIgnoreAlertsV2Body) { patchTenantVaultAdminIgnoreAlertsV2Response(vaultId = vaultId, body = body).ensureSuccessful() }

    suspend fun postTenantVaultsCiphersV2(vaultId: String, body: PostTenantVaultsCiphersV2Body): CipherCreatedV2Response = postTenantVaultsCiphersV2Response(vaultId = vaultId, body = body).ensureSuccessful()

    suspend fun deleteTenantVaultsCiphersV2(vaultId: String, body: DeleteTenantVaultsCiphersV2Body) { deleteTenantVaultsCiphersV2Response(vaultId = vaultId, body = body).ensureSuccessful() }

    suspend fun putTenantVaultsCipherByIdv2(id: String, vaultId: String, body: PutTenantVaultsCipherByIdv2Body) { putTenantVaultsCipherByIdv2Response(id = id, vaultId = vaultId, body = body).ensureSuccessful() }

    // Unlike deleteTenantVaultsCipherByIdv1, this V2 delete also sends a request body along with
    // id and vaultId.
    suspend fun deleteTenantVaultsCipherByIdv2(id: String, vaultId: String, body: DeleteTenantVaultsCipherByIdv2Body) { deleteTenantVaultsCipherByIdv2Response(id = id, vaultId = vaultId, body = body).ensureSuccessful() }

    suspend fun patchTenantVaultIgnoreAlertsV2(vaultId: String, body: PatchTenantVaultIgnoreAlertsV2Body) { patchTenantVaultIgnoreAlertsV2Response(vaultId = vaultId, body = body).ensureSuccessful() }

    // Unlike postTerminateServiceV1, which takes no arguments and returns the endpoint's body
    // type, this version requires a body and returns nothing.
    suspend fun postTerminateServiceV2(body: PostTerminateServiceV2Body) { postTerminateServiceV2Response(body = body).ensureSuccessful() }

    /**
     * Inherits delegated functions from [IPasswordApi].
     *
     * [IPasswordApi] defines the backend APIs.
     * [PasswordApi] inherits [IPasswordApi] via Kotlin delegation and adds suspend functions
     * that check each response with ensureSuccessful and return its body.
     */
    suspend fun postVaultsCiphersV2(
        vaultId: String,
        body: PostVaultsCiphersV2Body
    ): CipherCreatedV2Response {
        return postVaultsCiphersV2Response(
            vaultId = vaultId,
            body = body
        ).ensureSuccessful()
    }

    suspend fun putVaultsCipherByIdv2(
        id: String,
        vaultId: String,
        body: PutVaultsCipherByIdv2Body
    ) {
        putVaultsCipherByIdv2Response(
            id = id,
            vaultId = vaultId,
            body = body
        ).ensureSuccessful()
    }

    suspend fun patchVaultIgnoreAlertsV2(
        vaultId: String,
        body: PatchVaultIgnoreAlertsV2Body
    ) {
        patchVaultIgnoreAlertsV2Response(
            vaultId = vaultId,
            body = body
        ).ensureSuccessful()
    }

    // The V3 move call returns the same CipherCreatedResponse as V1 and V2; only the body type
    // differs.
    suspend fun postMoveCiphersV3(
        body: PostMoveCiphersV3Body
    ): CipherCreatedResponse {
        return postMoveCiphersV3Response(
            body = body
        ).ensureSuccessful()
    }

    suspend fun postWebhookSubscriptionV1(
        body: PostWebhookSubscriptionV1Body,
        xSynoHmac: String,
        xSynoUid: String
    ) {
        // body, xSynoHmac and xSynoUid go by name, and the result is discarded after the success
        // check.
        postWebhookSubscriptionV1Response(
            body = body,
            xSynoHmac = xSynoHmac,
            xSynoUid = xSynoUid
        ).ensureSuccessful()
    }
}

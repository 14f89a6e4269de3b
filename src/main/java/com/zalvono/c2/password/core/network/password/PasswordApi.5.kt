package com.zalvono.c2.password.core.network.password

/**
 * Each override forwards to the *Response call of the same name and returns only what
 * ensureSuccessful yields, so callers of this class never handle the raw response.
 */
class PasswordApi : IPasswordApi {

    override suspend fun postInternalAccountsV1(
        xSynoCurrency: String,
        xSynoHmac: String,
        xSynoService: String,
        xSynoUid: String,
    ) {
        // The header values are all Strings, so named arguments keep them from being swapped
        // silently if either signature's parameter order changes.
        postInternalAccountsV1Response(
            xSynoCurrency = xSynoCurrency,
            xSynoHmac = xSynoHmac,
            xSynoService = xSynoService,
            xSynoUid = xSynoUid
        ).ensureSuccessful()
    }

    override suspend fun deleteInternalEncryptedDataV1(
        xSynoHmac: String,
        xSynoService: String,
        xSynoUid: String,
    ) {
        deleteInternalEncryptedDataV1Response(
            xSynoHmac = xSynoHmac,
            xSynoService = xSynoService,
            xSynoUid = xSynoUid
        ).ensureSuccessful()
    }

    override suspend fun deleteInternalFreeSubscriptionsV1(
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

    override suspend fun getInternalSubscriptionStatusV1(
        xSynoHmac: String,
        xSynoService: String,
        xSynoUid: String,
    ): SubscriptionStatusResponse {
        // The value of ensureSuccessful is returned directly here, so for this call it must yield
        // a SubscriptionStatusResponse.
        return getInternalSubscriptionStatusV1Response(
            xSynoHmac = xSynoHmac,
            xSynoService = xSynoService,
            xSynoUid = xSynoUid
        ).ensureSuccessful()
    }

    override suspend fun postLogoutV1() {
        postLogoutV1Response().ensureSuccessful()
    }

    override suspend fun postMoveCiphersV1(body: PostMoveCiphersV1Body): CipherCreatedResponse {
        return postMoveCiphersV1Response(body).ensureSuccessful()
    }

    override suspend fun getOmittedAutoSaveSitesV1(): OmittedAutoSaveSiteListResponse {
        return getOmittedAutoSaveSitesV1Response().ensureSuccessful()
    }

    override suspend fun postOmittedAutoSaveSitesV1(body: PostOmittedAutoSaveSitesV1Body): OmittedAutoSaveSiteCreatedResponse {
        return postOmittedAutoSaveSitesV1Response(body).ensureSuccessful()
    }

    override suspend fun deleteOmittedAutoSaveSitesV1(id: String) {
        deleteOmittedAutoSaveSitesV1Response(id).ensureSuccessful()
    }

    override suspend fun getOmittedAutofillSitesV1(): OmittedAutofillSiteListResponse {
        return getOmittedAutofillSitesV1Response().ensureSuccessful()
    }

    override suspend fun postOmittedAutofillSitesV1(body: PostOmittedAutofillSitesV1Body): OmittedAutofillSiteCreatedResponse {
        return postOmittedAutofillSitesV1Response(body).ensureSuccessful()
    }

    override suspend fun deleteOmittedAutofillSitesV1(id: String) {
        deleteOmittedAutofillSitesV1Response(id).ensureSuccessful()
    }

    /**
     * A null lastModifiedAt is forwarded unchanged; this method adds no default.
     */
    override suspend fun putPersonalTagsV1(lastModifiedAt: Long?, body: PutPersonalTagsV1Body) {
        putPersonalTagsV1Response(lastModifiedAt, body).ensureSuccessful()
    }
}

package com.zalvono.c2.password.core.network.password

import okhttp3.ResponseBody
import retrofit2.Retrofit

// Forwards the Retrofit endpoints and offers wrappers that return the body of a successful response.
class PasswordApi(
    retrofit: Retrofit,
) : IPasswordApi by retrofit.create(IPasswordApi::class.java) {
    /**
     * An empty companion object gives a receiver for extension members called as PasswordApi.name.
     */
    companion object

    /**
     * All wrappers call the same Retrofit proxy, created once when this class is built.
     */
    suspend fun getSpec() = ensureSuccessful(getSpecResponse())
    suspend fun postPrefixesCheckV1(body: CheckPrefixOption) = ensureSuccessful(postPrefixesCheckV1Response(body))
    /**
     * The declared type is nullable, so callers must handle a response without a body, as with the
     * alert wrapper below.
     */
    suspend fun sharedCredentials(): ResponseBody? = ensureSuccessful(sharedCredentialsResponse())
    suspend fun allTotpSupporting(): ResponseBody? = ensureSuccessful(allTotpSupportingResponse())
    suspend fun getAccountsV1() = ensureSuccessful(getAccountsV1Response())
    suspend fun postAccountsV1() = ensureSuccessful(postAccountsV1Response())
    suspend fun patchAccountsFlagsV1(body: PatchAccountsFlagsV1Body) = ensureSuccessful(patchAccountsFlagsV1Response(body))
    suspend fun getAlertsV1(): GetAlertResponse? = ensureSuccessful(getAlertsV1Response())
    suspend fun putAlertsV1(body: PutAlertsV1Body) = ensureSuccessful(putAlertsV1Response(body))
    suspend fun putCipherMetaV1(body: PutCipherMetaV1Body) = ensureSuccessful(putCipherMetaV1Response(body))
    suspend fun postCipherSharingV1(body: PostCipherSharingV1Body): CipherSharingCreatedResponse = ensureSuccessful(postCipherSharingV1Response(body))
    suspend fun getActiveSharedCipherIDsV1(): CipherIDsListResponse = ensureSuccessful(getActiveSharedCipherIDsV1Response())
    suspend fun getCipherSharingHistoryV1(source: String): GetCipherSharingHistoryResponse = ensureSuccessful(getCipherSharingHistoryV1Response(source))
    suspend fun getCipherSharingQuotaV1(): QuotaResponse = ensureSuccessful(getCipherSharingQuotaV1Response())
}

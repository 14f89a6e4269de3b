package com.zalvono.c2.password.core.network.password

import okhttp3.ResponseBody

// Suspending wrappers: each calls its Response-returning member, checks the response
// and returns its body (or nothing for Unit endpoints).
class PasswordApi : IPasswordApi {
    /**
     * Unit endpoints discard whatever ensureSuccessful returns, so only its check on the response
     * matters here.
     */
    suspend fun putTenantVaultAlertsV1(vaultId: String, body: PutTenantVaultAlertsV1Body) {
        putTenantVaultAlertsV1Response(vaultId, body).ensureSuccessful()
    }

    suspend fun putTenantVaultsCipherMetaV1(vaultId: String, body: PutTenantVaultsCipherMetaV1Body) {
        putTenantVaultsCipherMetaV1Response(vaultId, body).ensureSuccessful()
    }

    /**
     * lastModifiedAt is passed through unchanged, including null.
     */
    suspend fun getTenantVaultsCiphersV1(vaultId: String, lastModifiedAt: Long?): TenantVaultCipherListResponse =
        getTenantVaultsCiphersV1Response(vaultId, lastModifiedAt).ensureSuccessful()

    suspend fun postTenantVaultsCiphersV1(vaultId: String, body: PostTenantVaultsCiphersV1Body): CipherCreatedResponse =
        postTenantVaultsCiphersV1Response(vaultId, body).ensureSuccessful()

    suspend fun deleteTenantVaultsCiphersV1(vaultId: String, body: DeleteTenantVaultsCiphersV1Body) {
        deleteTenantVaultsCiphersV1Response(vaultId, body).ensureSuccessful()
    }

    /**
     * From here on, the cipher id comes before vaultId. Both are Strings, so swapping the
     * arguments still compiles.
     */
    suspend fun getTenantVaultsCipherByIdv1(id: String, vaultId: String): TenantVaultCipherModel =
        getTenantVaultsCipherByIdv1Response(id, vaultId).ensureSuccessful()

    suspend fun putTenantVaultsCipherByIdv1(id: String, vaultId: String, body: PutTenantVaultsCipherByIdv1Body) {
        putTenantVaultsCipherByIdv1Response(id, vaultId, body).ensureSuccessful()
    }

    suspend fun deleteTenantVaultsCipherByIdv1(id: String, vaultId: String) {
        deleteTenantVaultsCipherByIdv1Response(id, vaultId).ensureSuccessful()
    }

    /**
     * The raw OkHttp ResponseBody is handed to the caller, who then owns it and must close it to
     * release the connection, even if the content is never read.
     */
    suspend fun getTenantVaultsCipherAttachmentsV1(id: String, vaultId: String, xC2CloudPath: String): ResponseBody =
        getTenantVaultsCipherAttachmentsV1Response(id, vaultId, xC2CloudPath).ensureSuccessful()

    suspend fun getTenantVaultCipherSharingsByCreatorV1(id: String, vaultId: String): GetCipherSharingHistoryResponse =
        getTenantVaultCipherSharingsByCreatorV1Response(id, vaultId).ensureSuccessful()

    suspend fun getTenantVaultCiphersHistoryV1(id: String, vaultId: String): TenantVaultCipherHistoryListResponse =
        getTenantVaultCiphersHistoryV1Response(id, vaultId).ensureSuccessful()

    suspend fun putTenantVaultsCipherMetaByIdv1(id: String, vaultId: String, body: PutTenantVaultsCipherMetaByIdv1Body) {
        putTenantVaultsCipherMetaByIdv1Response(id, vaultId, body).ensureSuccessful()
    }
}

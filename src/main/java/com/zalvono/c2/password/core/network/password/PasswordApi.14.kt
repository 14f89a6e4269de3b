package com.zalvono.c2.password.core.network.password

import okhttp3.ResponseBody

// Suspending vault and vault-cipher calls that unwrap a Retrofit response.
internal class PasswordApi : IPasswordApi {

    suspend fun getVaultsV1(): VaultListResponse {
        return getVaultsV1Response().ensureSuccessful()
    }

    suspend fun postVaultsV1(body: PostVaultsV1Body): VaultCreatedResponse {
        return postVaultsV1Response(body).ensureSuccessful()
    }

    suspend fun getVaultAlertsV1(vaultId: String): GetVaultAlertResponse {
        return getVaultAlertsV1Response(vaultId).ensureSuccessful()
    }

    /**
     * The result of ensureSuccessful is dropped; the call is kept only for its handling of the
     * response. The other Unit-returning calls below work the same way.
     */
    suspend fun putVaultAlertsV1(vaultId: String, body: PutVaultAlertsV1Body) {
        putVaultAlertsV1Response(vaultId, body).ensureSuccessful()
    }

    suspend fun putVaultsCipherMetaV1(vaultId: String, body: PutVaultsCipherMetaV1Body) {
        putVaultsCipherMetaV1Response(vaultId, body).ensureSuccessful()
    }

    suspend fun getActiveSharedVaultCipherIDsV1(vaultId: String): GetActiveSharedVaultCipherIDsV1Response {
        return getActiveSharedVaultCipherIDsV1Response(vaultId).ensureSuccessful()
    }

    /**
     * lastModifiedAt is passed through unchanged, including null.
     */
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

    /**
     * Returns the raw OkHttp ResponseBody rather than a parsed model, so the caller owns it and
     * must close it to release the connection.
     */
    suspend fun getVaultsCipherAttachmentsV1(id: String, vaultId: String, xC2CloudPath: String): ResponseBody {
        return getVaultsCipherAttachmentsV1Response(id, vaultId, xC2CloudPath).ensureSuccessful()
    }
}

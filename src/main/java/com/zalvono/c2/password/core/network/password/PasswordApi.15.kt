package com.zalvono.c2.password.core.network.password

// Vault cipher, vault member and vault alert calls, each of which unwraps the raw Retrofit
// response with ensureSuccessful.
class PasswordApi : IPasswordApi {
    /**
     * Arguments go by name because id and vaultId are both String, and a swapped pair would still
     * compile.
     */
    suspend fun getVaultCipherSharingsByCreatorV1(id: String, vaultId: String): GetCipherSharingHistoryResponse =
        getVaultCipherSharingsByCreatorV1Response(id = id, vaultId = vaultId).ensureSuccessful()

    suspend fun getVaultCiphersHistoryV1(id: String, vaultId: String): VaultCipherHistoryListResponse =
        getVaultCiphersHistoryV1Response(id = id, vaultId = vaultId).ensureSuccessful()

    /**
     * Returns Unit, so any body that ensureSuccessful unwraps is discarded and callers get no
     * server data back from this update.
     */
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

    /**
     * Unlike the member update and delete, adding members hands the unwrapped
     * VaultMemberInvitedResponse back to the caller.
     */
    suspend fun postVaultsMembersV1(vaultId: String, body: PostVaultsMembersV1Body): VaultMemberInvitedResponse =
        postVaultsMembersV1Response(vaultId = vaultId, body = body).ensureSuccessful()

    /**
     * vaultId and memberId are both String, and named arguments keep them from being passed in the
     * wrong order.
     */
    suspend fun putVaultsMembersV1(vaultId: String, memberId: String, body: PutVaultsMembersV1Body) {
        putVaultsMembersV1Response(vaultId = vaultId, memberId = memberId, body = body).ensureSuccessful()
    }

    suspend fun deleteVaultsMembersV1(vaultId: String, memberId: String) {
        deleteVaultsMembersV1Response(vaultId = vaultId, memberId = memberId).ensureSuccessful()
    }
}

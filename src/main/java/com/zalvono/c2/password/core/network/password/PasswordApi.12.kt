package com.zalvono.c2.password.core.network.password

// Suspend wrappers for the tenant vault endpoints: cipher tags, cipher trash state, groups,
// ignored alerts, cipher import and members. Each wrapper calls the matching response function
// and passes the result to ensureSuccessful.
class PasswordApi : IPasswordApi {

    /**
     * Both id and vaultId are Strings and id comes first, as in the other ById wrappers, so
     * swapping them still compiles.
     */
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

    /**
     * This wrapper returns what ensureSuccessful yields. The Unit-returning wrappers call it only
     * for its check and drop the result.
     */
    suspend fun getTenantVaultIgnoreAlertsV1(vaultId: String): GetVaultIgnoreAlertResponse {
        return ensureSuccessful(getTenantVaultIgnoreAlertsV1Response(vaultId))
    }

    suspend fun patchTenantVaultIgnoreAlertsV1(vaultId: String, body: PatchTenantVaultIgnoreAlertsV1Body) {
        ensureSuccessful(patchTenantVaultIgnoreAlertsV1Response(vaultId, body))
    }

    suspend fun patchTenantVaultIgnoreAlertsRestoredV1(vaultId: String, body: PatchTenantVaultIgnoreAlertsRestoredV1Body) {
        ensureSuccessful(patchTenantVaultIgnoreAlertsRestoredV1Response(vaultId, body))
    }

    /**
     * The CipherCreatedResponse is passed back to the caller unchanged, as ensureSuccessful
     * returns it.
     */
    suspend fun postTenantVaultsCiphersByImportingV1(vaultId: String, body: PostTenantVaultsCiphersByImportingV1Body): CipherCreatedResponse {
        return ensureSuccessful(postTenantVaultsCiphersByImportingV1Response(vaultId, body))
    }

    suspend fun putTenantVaultsMembersV1(vaultId: String, body: PutTenantVaultsMembersV1Body) {
        ensureSuccessful(putTenantVaultsMembersV1Response(vaultId, body))
    }

    /**
     * The TenantVaultMemberCreatedResponse is passed back to the caller unchanged, as
     * ensureSuccessful returns it.
     */
    suspend fun postTenantVaultsMembersV1(vaultId: String, body: PostTenantVaultsMembersV1Body): TenantVaultMemberCreatedResponse {
        return ensureSuccessful(postTenantVaultsMembersV1Response(vaultId, body))
    }

}

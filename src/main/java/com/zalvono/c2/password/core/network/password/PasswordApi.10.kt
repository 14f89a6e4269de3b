package com.zalvono.c2.password.core.network.password

// Suspending calls for tenant vaults, alerts, ignore-alert settings and ciphers.
// Each method forwards to a matching network call and unwraps its response.
class PasswordApi : IPasswordApi {

    /**
     * Suspends, so it must be called from a coroutine; the body goes to the matching network call
     * as given, and the unwrapped result is returned.
     */
    suspend fun postTenantVaultsV1(body: PostTenantVaultsV1Body): TenantVaultCreateResponse {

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

    suspend fun putTenantVaultsV1(vaultId: String, body: PutTenantVaultsV1Body) {
        // The value from ensureSuccessful is discarded; the call stays so this response gets the
        // same handling as the calls that return a body.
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

    /**
     * This is a separate call from patchTenantVaultAdminIgnoreAlertsV1, with its own body type, so
     * the two cannot be swapped.
     */
    suspend fun patchTenantVaultAdminIgnoreAlertsRestoredV1(vaultId: String, body: PatchTenantVaultAdminIgnoreAlertsRestoredV1Body) {
        ensureSuccessful(patchTenantVaultAdminIgnoreAlertsRestoredV1Response(vaultId, body))
    }

    suspend fun getTenantVaultAlertsV1(vaultId: String): GetVaultAlertResponse {

        return ensureSuccessful(getTenantVaultAlertsV1Response(vaultId))
    }

}

package com.zalvono.c2.password.core.network.password

/**
 * Every method forwards its arguments unchanged to the matching Response call and passes the
 * result through ensureSuccessful, so no call skips that check.
 */
class PasswordApi : IPasswordApi {

    /**
     * Unit-returning methods keep the ensureSuccessful check but discard its value, so callers
     * learn only that the call returned.
     */
    override suspend fun patchIgnoreAlertsV2(body: PatchIgnoreAlertsV2Body) { patchIgnoreAlertsV2Response(body = body).ensureSuccessful() }

    override suspend fun postMoveCiphersV2(body: PostMoveCiphersV2Body): CipherCreatedResponse = postMoveCiphersV2Response(body = body).ensureSuccessful()

    override suspend fun postTenantMainAccountsV2(body: PostTenantMainAccountsV2Body) { postTenantMainAccountsV2Response(body = body).ensureSuccessful() }

    override suspend fun putTenantSettingsV2(body: PutTenantSettingsV2Body) { putTenantSettingsV2Response(body = body).ensureSuccessful() }

    override suspend fun postTenantVaultsV2(body: PostTenantVaultsV2Body): TenantVaultCreateResponse = postTenantVaultsV2Response(body = body).ensureSuccessful()

    override suspend fun deleteTenantVaultsV2(vaultId: String, body: DeleteTenantVaultsV2Body) { deleteTenantVaultsV2Response(vaultId = vaultId, body = body).ensureSuccessful() }

    override suspend fun patchTenantVaultAdminIgnoreAlertsV2(vaultId: String, body: PatchTenantVaultAdminIgnoreAlertsV2Body) { patchTenantVaultAdminIgnoreAlertsV2Response(vaultId = vaultId, body = body).ensureSuccessful() }

    override suspend fun postTenantVaultsCiphersV2(vaultId: String, body: PostTenantVaultsCiphersV2Body): CipherCreatedV2Response = postTenantVaultsCiphersV2Response(vaultId = vaultId, body = body).ensureSuccessful()

    override suspend fun deleteTenantVaultsCiphersV2(vaultId: String, body: DeleteTenantVaultsCiphersV2Body) { deleteTenantVaultsCiphersV2Response(vaultId = vaultId, body = body).ensureSuccessful() }

    /**
     * id comes before vaultId here and in the delete below, and both are Strings, so a positional
     * swap at a call site still compiles.
     */
    override suspend fun putTenantVaultsCipherByIdv2(id: String, vaultId: String, body: PutTenantVaultsCipherByIdv2Body) { putTenantVaultsCipherByIdv2Response(id = id, vaultId = vaultId, body = body).ensureSuccessful() }

    override suspend fun deleteTenantVaultsCipherByIdv2(id: String, vaultId: String, body: DeleteTenantVaultsCipherByIdv2Body) { deleteTenantVaultsCipherByIdv2Response(id = id, vaultId = vaultId, body = body).ensureSuccessful() }

    override suspend fun patchTenantVaultIgnoreAlertsV2(vaultId: String, body: PatchTenantVaultIgnoreAlertsV2Body) { patchTenantVaultIgnoreAlertsV2Response(vaultId = vaultId, body = body).ensureSuccessful() }

    override suspend fun postTerminateServiceV2(body: PostTerminateServiceV2Body) { postTerminateServiceV2Response(body = body).ensureSuccessful() }
}

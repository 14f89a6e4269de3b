package com.zalvono.c2.password.data.password.vault.datasource.remote

import com.zalvono.c2.password.core.common.RemoteDataSource
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.data.password.vault.model.C2UserModels
import com.zalvono.c2.password.data.password.vault.model.CreateVaultParams
import com.zalvono.c2.password.data.password.vault.model.TenantVaultModels
import com.zalvono.c2.password.data.password.vault.model.VaultModels

/**
 * Server operations for vaults, tenant vaults and C2 users, each reporting through C2Result.
 * getC2UserModels performs a search, yet takes no criteria from its caller.
 */
interface RemoteVaultDataSource : RemoteDataSource {

    /**
     * Fetches vaults from the server.
     */
    suspend fun getVaultModels(): C2Result<VaultModels>

    /**
     * Fetches tenant vaults from the server.
     */
    suspend fun getTenantVaultModels(): C2Result<TenantVaultModels>

    /**
     * Searches C2 users on the server.
     */
    suspend fun getC2UserModels(): C2Result<C2UserModels>

    /**
     * Creates a vault on the server.
     */
    suspend fun createVault(params: CreateVaultParams): C2Result<Unit>
}

package com.zalvono.c2.password.data.password.vault.datasource.local

import com.zalvono.c2.password.core.common.LocalDataSource
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.data.password.vault.model.C2UserModels
import com.zalvono.c2.password.data.password.vault.model.TenantVaultModels
import com.zalvono.c2.password.data.password.vault.model.VaultModels
import kotlinx.coroutines.flow.Flow

/**
 * Local cache for vault, tenant vault and C2 user models. Reads go only through the three flows,
 * which emit null while nothing is stored.
 * Each update and clear reports its outcome as a C2Result<Unit> rather than returning data.
 */
interface LocalVaultDataSource : LocalDataSource {

    /**
     * Observes vaults from local cache.
     */
    fun getVaultModels(): Flow<VaultModels?>

    /**
     * Observes tenant vaults from local cache.
     */
    fun getTenantVaultModels(): Flow<TenantVaultModels?>

    /**
     * Observes C2 users from local cache.
     */
    fun getC2UserModels(): Flow<C2UserModels?>

    /**
     * Updates cached vaults.
     */
    suspend fun updateVaultModels(models: VaultModels): C2Result<Unit>

    /**
     * Updates cached tenant vaults.
     */
    suspend fun updateTenantVaultModels(models: TenantVaultModels): C2Result<Unit>

    /**
     * Updates cached C2 users.
     */
    suspend fun updateC2UserModels(models: C2UserModels): C2Result<Unit>

    /**
     * Removes all cached vault-related data.
     */
    suspend fun clear(): C2Result<Unit>
}

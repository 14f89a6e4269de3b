/*
 * Serves vault, tenant-vault and user models from a local data source and refreshes them from a
 * remote one. The three flow properties read the local side, and hasData combines them. Each get
 * method fetches from the remote side and writes successful data to the local side. createVault
 * goes only to the remote side, and clear acts only on the local side.
 */
package com.zalvono.c2.password.data.password.vault.repository

import com.zalvono.c2.password.core.common.LocalRepository
import com.zalvono.c2.password.core.common.RemoteRepository
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.data.password.vault.datasource.local.LocalVaultDataSource
import com.zalvono.c2.password.data.password.vault.datasource.remote.RemoteVaultDataSource
import com.zalvono.c2.password.data.password.vault.model.C2UserModels
import com.zalvono.c2.password.data.password.vault.model.CreateVaultParams
import com.zalvono.c2.password.data.password.vault.model.TenantVaultModels
import com.zalvono.c2.password.data.password.vault.model.VaultModels
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class VaultModelRepository(
    override val localDataSource: LocalVaultDataSource,
    override val remoteDataSource: RemoteVaultDataSource,
) : RemoteRepository, LocalRepository {

    /**
     * Emitted values can be null before anything is cached, which is how hasData tells missing
     * data apart.
     */
    val vaultModels = localDataSource.getVaultModels()

    val tenantVaultModels = localDataSource.getTenantVaultModels()

    val c2UserModels = localDataSource.getC2UserModels()

    // True once all three kinds of models are cached locally.
    val hasData = combine(vaultModels, tenantVaultModels, c2UserModels) { vaultModels, tenantVaultModels, c2UserModels ->
        vaultModels != null && tenantVaultModels != null && c2UserModels != null
    }

    /**
     * The local write runs only inside the onSuccess block, using that success's data.
     */
    suspend fun getVaultModels() = remoteDataSource.getVaultModels().onSuccess { success ->
        localDataSource.updateVaultModels(success.data)
    }

    suspend fun getTenantVaultModels() = remoteDataSource.getTenantVaultModels().onSuccess { success ->
        localDataSource.updateTenantVaultModels(success.data)
    }

    suspend fun getC2UserModels() = remoteDataSource.getC2UserModels().onSuccess { success ->
        localDataSource.updateC2UserModels(success.data)
    }

    /**
     * The local vault models are not updated here, so vaultModels stays unchanged until
     * getVaultModels is called again.
     */
    suspend fun createVault(params: CreateVaultParams) = remoteDataSource.createVault(params)

    suspend fun clear() = localDataSource.clear()
}

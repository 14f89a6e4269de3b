/*
 * Declares the on-device alert store. It pairs a save and a get for six kinds of alert data: a
 * single alert model, vault and tenant-vault alert sets, and the matching ignore models. Every
 * result comes wrapped in C2Result.
 */
package com.zalvono.c2.password.data.password.alert.datasource.local

import com.zalvono.c2.password.core.common.LocalDataSource
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.data.password.alert.datasource.AlertDataSource
import com.zalvono.c2.password.data.password.alert.model.model.AlertModel
import com.zalvono.c2.password.data.password.alert.model.model.AllVaultAlertModels
import com.zalvono.c2.password.data.password.alert.model.model.AllVaultIgnoreAlertModels
import com.zalvono.c2.password.data.password.alert.model.model.IgnoreAlertModel

import kotlinx.coroutines.flow.Flow

interface LocalAlertDataSource : AlertDataSource, LocalDataSource {
    suspend fun saveAlertModel(model: AlertModel): C2Result<Unit>
    suspend fun saveAllVaultAlertModels(models: AllVaultAlertModels): C2Result<Unit>
    suspend fun saveAllTenantVaultAlertModels(models: AllVaultAlertModels): C2Result<Unit>
    suspend fun saveIgnoreAlertModel(model: IgnoreAlertModel): C2Result<Unit>
    suspend fun saveAllVaultIgnoreAlertModels(models: AllVaultIgnoreAlertModels): C2Result<Unit>
    suspend fun saveAllTenantVaultIgnoreAlertModels(models: AllVaultIgnoreAlertModels): C2Result<Unit>

    /**
     * Unlike the remote getters, these take no vault id list, so a caller cannot narrow a get to
     * chosen vaults.
     */
    suspend fun getAlertModel(): C2Result<AlertModel>
    suspend fun getAllVaultAlertModels(): C2Result<AllVaultAlertModels>
    suspend fun getAllTenantVaultAlertModels(): C2Result<AllVaultAlertModels>
    suspend fun getIgnoreAlertModel(): C2Result<IgnoreAlertModel>
    suspend fun getAllVaultIgnoreAlertModels(): C2Result<AllVaultIgnoreAlertModels>
    suspend fun getAllTenantVaultIgnoreAlertModels(): C2Result<AllVaultIgnoreAlertModels>

    /**
     * Because this is a Flow, collectors see values as they arrive. The Long is nullable, so
     * collectors must handle the case with no timestamp.
     */
    val updatedAt: Flow<Long?>

    /**
     * Returns C2Result<Unit>, so a failed clear reaches the caller as a value.
     */
    suspend fun clear(): C2Result<Unit>
}

/*
 * Serves alert and ignore-alert models for the account, for each vault and for each tenant vault,
 * remote first: a Success from the remote source is written to the local source and returned, and
 * any other result falls back to what the local source holds. Ignore, restore and update calls go
 * only to the remote source, so this class refreshes the cached models only when the matching get
 * method runs again. The local getters and clear work on the cache alone, without a network call.
 */
package com.zalvono.c2.password.data.password.alert.repository

import com.zalvono.c2.password.core.common.LocalRepository
import com.zalvono.c2.password.core.common.RemoteRepository
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.data.password.alert.datasource.local.LocalAlertDataSource
import com.zalvono.c2.password.data.password.alert.datasource.remote.RemoteAlertDataSource
import com.zalvono.c2.password.data.password.alert.model.UpdateAlertsParams
import com.zalvono.c2.password.data.password.alert.model.UpdateIgnoreAlertParams
import com.zalvono.c2.password.data.password.alert.model.UpdateVaultAlertsParams
import com.zalvono.c2.password.data.password.alert.model.UpdateVaultIgnoreAlertParams
import com.zalvono.c2.password.data.password.alert.model.model.AlertModel
import com.zalvono.c2.password.data.password.alert.model.model.AllVaultAlertModels
import com.zalvono.c2.password.data.password.alert.model.model.AllVaultIgnoreAlertModels
import com.zalvono.c2.password.data.password.alert.model.model.IgnoreAlertModel
import kotlinx.coroutines.flow.Flow

/**
 * Both data sources are public overrides required by LocalRepository and RemoteRepository, so
 * callers can reach them directly as well as through these methods.
 */
class AlertModelRepository(
    override val localDataSource: LocalAlertDataSource,
    override val remoteDataSource: RemoteAlertDataSource
) : LocalRepository, RemoteRepository {

    /**
     * Read once at construction, so this is the local source's own flow and its collectors see
     * every value it emits, null included.
     */
    val updatedAt: Flow<Long?> = localDataSource.updatedAt

    // The call form the scan use case reads it through.
    @JvmName("updatedAtFlow") fun getUpdatedAt() = updatedAt

    /**
     * Reads the cache only; these local getters also serve as the fallback for the remote-first
     * methods below.
     */
    suspend fun getLocalAlertModel(): C2Result<AlertModel> = localDataSource.getAlertModel()

    suspend fun getAllLocalVaultAlertModels(): C2Result<AllVaultAlertModels> =
        localDataSource.getAllVaultAlertModels()

    suspend fun getAllLocalTenantVaultAlertModels(): C2Result<AllVaultAlertModels> =
        localDataSource.getAllTenantVaultAlertModels()

    suspend fun getLocalIgnoreAlertModel(): C2Result<IgnoreAlertModel> =
        localDataSource.getIgnoreAlertModel()

    suspend fun getAllLocalVaultIgnoreAlertModels(): C2Result<AllVaultIgnoreAlertModels> =
        localDataSource.getAllVaultIgnoreAlertModels()

    suspend fun getAllLocalTenantVaultIgnoreAlertModels(): C2Result<AllVaultIgnoreAlertModels> =
        localDataSource.getAllTenantVaultIgnoreAlertModels()

    /**
     * Example: if the remote call returns anything but Success, that result is dropped and the
     * caller gets the local lookup instead, which can itself be a failure if nothing was saved
     * before.
     */
    suspend fun getAlertModel(): C2Result<AlertModel> {
        return when (val result = remoteDataSource.getAlertModel()) {
            is C2Result.Success -> {
                // The save's outcome is not checked, so the remote Success is returned even when
                // writing the cache fails.
                localDataSource.saveAlertModel(result.data)
                result
            }
            else -> getLocalAlertModel()
        }
    }

    /**
     * vaultIds reaches only the remote call; the local fallback takes no ids and returns the whole
     * stored set, which can cover other vaults than those asked for.
     */
    suspend fun getAllVaultAlertModels(vaultIds: List<String>): C2Result<AllVaultAlertModels> {
        return when (val result = remoteDataSource.getAllVaultAlertModels(vaultIds)) {
            is C2Result.Success -> {
                localDataSource.saveAllVaultAlertModels(
                    result.data
                )
                result
            }

            else -> getAllLocalVaultAlertModels()
        }
    }

    /**
     * Tenant vault models use their own save and get calls, so they are cached apart from the
     * plain vault models above.
     */
    suspend fun getAllTenantVaultAlertModels(vaultIds: List<String>): C2Result<AllVaultAlertModels> {
        return when (val result = remoteDataSource.getAllTenantVaultAlertModels(vaultIds)) {
            is C2Result.Success -> {
                localDataSource.saveAllTenantVaultAlertModels(
                    result.data
                )
                result
            }

            else -> getAllLocalTenantVaultAlertModels()
        }
    }

    /**
     * The fallback calls the local source directly rather than getLocalIgnoreAlertModel, with the
     * same result.
     */
    suspend fun getIgnoreAlertModel(): C2Result<IgnoreAlertModel> {
        return when (val result = remoteDataSource.getIgnoreAlertModel()) {
            is C2Result.Success -> {
                localDataSource.saveIgnoreAlertModel(result.data)
                result
            }
            else -> localDataSource.getIgnoreAlertModel()
        }
    }

    /**
     * As with the vault alert models, the fallback ignores vaultIds and returns whatever set was
     * last saved.
     */
    suspend fun getAllVaultIgnoreAlertModels(vaultIds: List<String>): C2Result<AllVaultIgnoreAlertModels> {
        return when (val result = remoteDataSource.getAllVaultIgnoreAlertModels(vaultIds)) {
            is C2Result.Success -> {
                localDataSource.saveAllVaultIgnoreAlertModels(
                    result.data
                )
                result
            }

            else -> localDataSource.getAllVaultIgnoreAlertModels()
        }
    }

    suspend fun getAllTenantVaultIgnoreAlertModels(vaultIds: List<String>): C2Result<AllVaultIgnoreAlertModels> {
        return when (val result = remoteDataSource.getAllTenantVaultIgnoreAlertModels(vaultIds)) {
            is C2Result.Success -> {
                localDataSource.saveAllTenantVaultIgnoreAlertModels(
                    result.data
                )
                result
            }

            else -> localDataSource.getAllTenantVaultIgnoreAlertModels()
        }
    }

    /**
     * The remote result is returned as it is and nothing is cached; a later getIgnoreAlertModel
     * call is what brings the change into the local copy.
     */
    suspend fun ignoreAlerts(params: List<UpdateIgnoreAlertParams>): C2Result<Unit> =
        remoteDataSource.ignoreAlerts(params)

    suspend fun ignoreVaultAlerts(
        vaultId: String,
        params: List<UpdateVaultIgnoreAlertParams>
    ): C2Result<Unit> =
        remoteDataSource.ignoreVaultAlerts(vaultId, params)

    suspend fun ignoreTenantVaultAlerts(
        vaultId: String,
        params: List<UpdateVaultIgnoreAlertParams>
    ): C2Result<Unit> =
        remoteDataSource.ignoreTenantVaultAlerts(vaultId, params)

    /**
     * Mirrors ignoreAlerts with the same parameter type, so restoring touches the remote source
     * only.
     */
    suspend fun restoreAlerts(params: List<UpdateIgnoreAlertParams>): C2Result<Unit> =
        remoteDataSource.restoreAlerts(params)

    suspend fun restoreVaultAlerts(
        vaultId: String,
        params: List<UpdateVaultIgnoreAlertParams>
    ): C2Result<Unit> =
        remoteDataSource.restoreVaultAlerts(vaultId, params)

    suspend fun restoreTenantVaultAlerts(
        vaultId: String,
        params: List<UpdateVaultIgnoreAlertParams>
    ): C2Result<Unit> =
        remoteDataSource.restoreTenantVaultAlerts(vaultId, params)

    /**
     * Sent to the remote source only; the cached AlertModel keeps its old values until
     * getAlertModel succeeds again.
     */
    suspend fun updateAlerts(params: UpdateAlertsParams): C2Result<Unit> =
        remoteDataSource.updateAlerts(params)

    suspend fun updateVaultAlerts(params: UpdateVaultAlertsParams): C2Result<Unit> =
        remoteDataSource.updateVaultAlerts(params)

    suspend fun updateTenantVaultAlerts(params: UpdateVaultAlertsParams): C2Result<Unit> =
        remoteDataSource.updateTenantVaultAlerts(params)

    /**
     * Wipes only the local cache; after it, the fallbacks in the remote-first getters have nothing
     * saved to return.
     */
    suspend fun clear(): C2Result<Unit> = localDataSource.clear()
}

/*
 * Declares the server-side alert API. Its reads mirror the local store's six getters but take the
 * vault ids to fetch. Its writes are update calls for alerts, plus ignore and restore pairs at
 * top, vault and tenant-vault level. Every call returns C2Result.
 */
package com.zalvono.c2.password.data.password.alert.datasource.remote

import com.zalvono.c2.password.core.common.RemoteDataSource
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.data.password.alert.datasource.AlertDataSource
import com.zalvono.c2.password.data.password.alert.model.UpdateAlertsParams
import com.zalvono.c2.password.data.password.alert.model.UpdateIgnoreAlertParams
import com.zalvono.c2.password.data.password.alert.model.UpdateVaultAlertsParams
import com.zalvono.c2.password.data.password.alert.model.UpdateVaultIgnoreAlertParams
import com.zalvono.c2.password.data.password.alert.model.model.AlertModel
import com.zalvono.c2.password.data.password.alert.model.model.AllVaultAlertModels
import com.zalvono.c2.password.data.password.alert.model.model.AllVaultIgnoreAlertModels
import com.zalvono.c2.password.data.password.alert.model.model.IgnoreAlertModel

interface RemoteAlertDataSource : AlertDataSource, RemoteDataSource {

    suspend fun getAlertModel(): C2Result<AlertModel>
    suspend fun getAllVaultAlertModels(vaultIds: List<String>): C2Result<AllVaultAlertModels>
    suspend fun getAllTenantVaultAlertModels(vaultIds: List<String>): C2Result<AllVaultAlertModels>
    suspend fun getIgnoreAlertModel(): C2Result<IgnoreAlertModel>
    suspend fun getAllVaultIgnoreAlertModels(vaultIds: List<String>): C2Result<AllVaultIgnoreAlertModels>
    suspend fun getAllTenantVaultIgnoreAlertModels(vaultIds: List<String>): C2Result<AllVaultIgnoreAlertModels>

    /**
     * Each update call takes a single params object. The tenant-vault update reuses
     * UpdateVaultAlertsParams, so both vault scopes share one shape.
     */
    suspend fun updateAlerts(params: UpdateAlertsParams): C2Result<Unit>
    suspend fun updateVaultAlerts(params: UpdateVaultAlertsParams): C2Result<Unit>
    suspend fun updateTenantVaultAlerts(params: UpdateVaultAlertsParams): C2Result<Unit>
    /**
     * Ignore and restore take the same list of UpdateIgnoreAlertParams, so one built list can be
     * passed to either call.
     */
    suspend fun ignoreAlerts(params: List<UpdateIgnoreAlertParams>): C2Result<Unit>
    suspend fun restoreAlerts(params: List<UpdateIgnoreAlertParams>): C2Result<Unit>
    /**
     * Vault-level ignore and restore take the vault id apart from the params list, so each call
     * targets a single vault.
     */
    suspend fun ignoreVaultAlerts(vaultId: String, params: List<UpdateVaultIgnoreAlertParams>): C2Result<Unit>
    suspend fun restoreVaultAlerts(vaultId: String, params: List<UpdateVaultIgnoreAlertParams>): C2Result<Unit>
    suspend fun ignoreTenantVaultAlerts(vaultId: String, params: List<UpdateVaultIgnoreAlertParams>): C2Result<Unit>
    suspend fun restoreTenantVaultAlerts(vaultId: String, params: List<UpdateVaultIgnoreAlertParams>): C2Result<Unit>
}

/*
 * Stores one session's alert data and ignore-alert data in a shared preferences DataStore, as JSON
 * strings under six keys prefixed with the session id. Each pair of members reads or writes one
 * key: a private flow maps the stored string through parseTo, a getter takes that flow's first
 * value and falls back to the model's empty instance, and a saver replaces the whole string with
 * toJson. Own and tenant variants of the vault models share one model type but use separate keys.
 * updatedAt watches the three alert keys together, and clear removes all six keys at once.
 */
package com.zalvono.c2.password.data.password.alert.datasource.local

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.zalvono.c2.password.core.common.DataStoreDataSource
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.core.datastore.alertDataStore
import com.zalvono.c2.password.core.model.Session
import com.zalvono.c2.password.data.password.alert.model.model.AlertModel
import com.zalvono.c2.password.data.password.alert.model.model.AllVaultAlertModels
import com.zalvono.c2.password.data.password.alert.model.model.AllVaultIgnoreAlertModels
import com.zalvono.c2.password.data.password.alert.model.model.IgnoreAlertModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import com.zalvono.c2.password.core.model.moshi.parseTo
import com.zalvono.c2.password.core.model.moshi.toJson

class DataStoreAlertDataSource(session: Session, context: Context) :
    LocalAlertDataSource, DataStoreDataSource {
    private val dataStore = context.alertDataStore
    /**
     * The session id scopes every key, so sessions sharing this DataStore do not overwrite each
     * other; with id "abc", alertsKey is "abc_alerts".
     */
    private val id = session.id
    internal val alertsKey = stringPreferencesKey("${id}_alerts")
    internal val vaultAlertsKey = stringPreferencesKey("${id}_vault_alerts")
    internal val tenantVaultAlertsKey = stringPreferencesKey("${id}_tenant_vault_alerts")
    internal val ignoreAlertsKey = stringPreferencesKey("${id}_ignore_alerts")
    internal val vaultIgnoreAlertsKey = stringPreferencesKey("${id}_vault_ignore_alerts")
    internal val tenantVaultIgnoreAlertsKey =
        stringPreferencesKey("${id}_tenant_vault_ignore_alerts")

    // Latest alert time across own, vault and tenant vault alerts
    override val updatedAt: Flow<Long> = combine(
        alertModelFlow,
        allVaultAlertModelsFlow,
        allTenantVaultAlertModelsFlow
    ) { alertModel, allVaultAlertModels, allTenantVaultAlertModels ->
        // Vault and tenant vault models count only when they hold alerts. With own createdAt 300
        // and vault models [empty, createdAt 500], the result is 500; with nothing stored
        // anywhere, it is 0L.
        listOfNotNull(
            alertModel?.createdAt,
            allVaultAlertModels?.models?.values?.filter { it.data.isNotEmpty() }?.maxOfOrNull { it.createdAt },
            allTenantVaultAlertModels?.models?.values?.filter { it.data.isNotEmpty() }?.maxOfOrNull { it.createdAt },
        ).maxOrNull() ?: 0L
    }

    /**
     * Removes all six keys in a single edit, so other sessions' keys stay in place; any exception
     * is returned as C2Result.Error instead of being thrown.
     */
    override suspend fun clear(): C2Result<Unit> {
        return try {
            dataStore.edit {
                it.remove(alertsKey)
                it.remove(vaultAlertsKey)
                it.remove(tenantVaultAlertsKey)
                it.remove(ignoreAlertsKey)
                it.remove(vaultIgnoreAlertsKey)
                it.remove(tenantVaultIgnoreAlertsKey)
            }
            C2Result.success()
        } catch (e: Exception) {
            C2Result.Error(e)
        }
    }

    /**
     * A getter, not a stored flow, so each access maps dataStore.data again; it emits null while
     * the key is absent.
     */
    private val alertModelFlow: Flow<AlertModel?>
        get() = dataStore.data.map { preferences ->
            preferences[alertsKey]?.let { it.parseTo<AlertModel>() }
        }
    /**
     * first() returns the current stored value once, and a missing key yields AlertModel.empty,
     * never null.
     */
    override suspend fun getAlertModel(): C2Result<AlertModel> = safeAccess {
        alertModelFlow.first() ?: AlertModel.empty
    }

    /**
     * Writes the whole model over the previous JSON, so a caller that changes one part must first
     * read, then save the full model.
     */
    override suspend fun saveAlertModel(model: AlertModel): C2Result<Unit> =
        safeAccess { dataStore.edit { it[alertsKey] = model.toJson() } }

    private val allVaultAlertModelsFlow: Flow<AllVaultAlertModels?>
        get() = dataStore.data.map { preferences ->
            preferences[vaultAlertsKey]?.let { it.parseTo<AllVaultAlertModels>() }
        }
    override suspend fun getAllVaultAlertModels(): C2Result<AllVaultAlertModels> = safeAccess {
        allVaultAlertModelsFlow.first() ?: AllVaultAlertModels.empty
    }

    override suspend fun saveAllVaultAlertModels(models: AllVaultAlertModels): C2Result<Unit> =
        safeAccess {
            dataStore.edit { it[vaultAlertsKey] = models.toJson() }
        }

    /**
     * Same model type as the vault alerts, but kept under tenantVaultAlertsKey so the two sets
     * stay apart.
     */
    private val allTenantVaultAlertModelsFlow: Flow<AllVaultAlertModels?>
        get() = dataStore.data.map { preferences ->
            preferences[tenantVaultAlertsKey]?.let { it.parseTo<AllVaultAlertModels>() }
        }
    override suspend fun getAllTenantVaultAlertModels(): C2Result<AllVaultAlertModels> =
        safeAccess {
            allTenantVaultAlertModelsFlow.first() ?: AllVaultAlertModels.empty
        }

    /**
     * Replaces only the tenant vault alerts; the own vault alerts under vaultAlertsKey are left
     * unchanged.
     */
    override suspend fun saveAllTenantVaultAlertModels(models: AllVaultAlertModels): C2Result<Unit> =
        safeAccess {
            dataStore.edit { it[tenantVaultAlertsKey] = models.toJson() }
        }

    /**
     * Ignore models feed no part of updatedAt, so saving them does not change that timestamp.
     */
    private val ignoreAlertModelFlow: Flow<IgnoreAlertModel?>
        get() = dataStore.data.map { preferences ->
            preferences[ignoreAlertsKey]?.let { it.parseTo<IgnoreAlertModel>() }
        }
    override suspend fun getIgnoreAlertModel(): C2Result<IgnoreAlertModel> = safeAccess {
        ignoreAlertModelFlow.first() ?: IgnoreAlertModel.empty
    }

    override suspend fun saveIgnoreAlertModel(model: IgnoreAlertModel): C2Result<Unit> =
        safeAccess { dataStore.edit { it[ignoreAlertsKey] = model.toJson() } }

    private val vaultIgnoreAlertModelsFlow: Flow<AllVaultIgnoreAlertModels?>
        get() = dataStore.data.map { preferences ->
            preferences[vaultIgnoreAlertsKey]?.let { it.parseTo<AllVaultIgnoreAlertModels>() }
        }
    /**
     * An absent vault ignore key yields AllVaultIgnoreAlertModels.empty.
     */
    override suspend fun getAllVaultIgnoreAlertModels(): C2Result<AllVaultIgnoreAlertModels> =
        safeAccess {
            vaultIgnoreAlertModelsFlow.first() ?: AllVaultIgnoreAlertModels.empty
        }

    override suspend fun saveAllVaultIgnoreAlertModels(models: AllVaultIgnoreAlertModels): C2Result<Unit> =
        safeAccess { dataStore.edit { it[vaultIgnoreAlertsKey] = models.toJson() } }

    private val tenantVaultIgnoreAlertModelsFlow: Flow<AllVaultIgnoreAlertModels?>
        get() = dataStore.data.map { preferences ->
            preferences[tenantVaultIgnoreAlertsKey]?.let { it.parseTo<AllVaultIgnoreAlertModels>() }
        }
    override suspend fun getAllTenantVaultIgnoreAlertModels(): C2Result<AllVaultIgnoreAlertModels> =
        safeAccess {
            tenantVaultIgnoreAlertModelsFlow.first() ?: AllVaultIgnoreAlertModels.empty
        }

    /**
     * Like the other savers, this overwrites only its own key and leaves the other five untouched.
     */
    override suspend fun saveAllTenantVaultIgnoreAlertModels(models: AllVaultIgnoreAlertModels): C2Result<Unit> =
        safeAccess { dataStore.edit { it[tenantVaultIgnoreAlertsKey] = models.toJson() } }
}

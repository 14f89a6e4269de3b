/*
 * Serializes AllVaultIgnoreAlertModels with the shared Moshi instance and writes it under the
 * tenant vault ignore key, the key TenantVaultIgnoreAlertModelsCollector reads back.
 */
package com.zalvono.c2.password.data.password.alert.datasource.local

import androidx.datastore.preferences.core.MutablePreferences
import com.zalvono.c2.password.core.model.moshi.getMoshiSingleton
import com.zalvono.c2.password.data.password.alert.model.model.AllVaultIgnoreAlertModels

internal class AllTenantVaultIgnoreAlertModelsEdit(
    private val source: DataStoreAlertDataSource,
    private val models: AllVaultIgnoreAlertModels,
) : suspend (MutablePreferences) -> Unit {

    override suspend fun invoke(preferences: MutablePreferences) {
        // This key must match the collector's, or written data is never seen by readers.
        preferences[source.tenantVaultIgnoreAlertsKey] =
            getMoshiSingleton().adapter(AllVaultIgnoreAlertModels::class.java)
                .toJson(models)
    }
}

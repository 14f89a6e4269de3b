/*
 * Stores the whole AllVaultAlertModels value as one JSON string under the tenant vault alerts key,
 * as a suspend edit block for a preferences DataStore.
 */
package com.zalvono.c2.password.data.password.alert.datasource.local

import androidx.datastore.preferences.core.MutablePreferences
import com.zalvono.c2.password.core.model.moshi.getMoshiSingleton
import com.zalvono.c2.password.data.password.alert.model.model.AllVaultAlertModels

internal class AllTenantVaultAlertModelsEdit(
    private val source: DataStoreAlertDataSource,
    private val models: AllVaultAlertModels,
) : suspend (MutablePreferences) -> Unit {

    override suspend fun invoke(preferences: MutablePreferences) {
        // Each run overwrites the previous snapshot kept under this key.
        preferences[source.tenantVaultAlertsKey] =
            getMoshiSingleton().adapter(AllVaultAlertModels::class.java)
                .toJson(models)
    }
}

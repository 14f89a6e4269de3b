/*
 * Writes AllVaultAlertModels as JSON under the vault alerts key, which is separate from the tenant
 * key AllTenantVaultAlertModelsEdit uses for the same model type.
 */
package com.zalvono.c2.password.data.password.alert.datasource.local

import androidx.datastore.preferences.core.MutablePreferences
import com.zalvono.c2.password.core.model.moshi.getMoshiSingleton
import com.zalvono.c2.password.data.password.alert.model.model.AllVaultAlertModels

internal class AllVaultAlertModelsEdit(
    private val source: DataStoreAlertDataSource,
    private val models: AllVaultAlertModels,
) : suspend (MutablePreferences) -> Unit {

    override suspend fun invoke(preferences: MutablePreferences) {
        // Overwrites the stored set, so entries left out of models are lost.
        preferences[source.vaultAlertsKey] =
            getMoshiSingleton().adapter(AllVaultAlertModels::class.java)
                .toJson(models)
    }
}

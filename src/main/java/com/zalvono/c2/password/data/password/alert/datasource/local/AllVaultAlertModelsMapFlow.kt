/*
 * Adapts a Preferences flow into AllVaultAlertModels values by sending every collection through a
 * new AllVaultAlertModelsMapCollector; decoding exceptions propagate to the caller of collect.
 */
package com.zalvono.c2.password.data.password.alert.datasource.local

import androidx.datastore.preferences.core.Preferences
import com.zalvono.c2.password.data.password.alert.model.model.AllVaultAlertModels
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AllVaultAlertModelsMapFlow(
    private val flow: Flow<Preferences>,
    private val source: DataStoreAlertDataSource,
) : Flow<AllVaultAlertModels?> {

    override suspend fun collect(collector: FlowCollector<AllVaultAlertModels?>) =
        flow.collect(AllVaultAlertModelsMapCollector(collector, source))
}

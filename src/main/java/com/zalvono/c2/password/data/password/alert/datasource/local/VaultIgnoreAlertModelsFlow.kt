/*
 * Wraps the preferences flow so each collection receives decoded vault ignore models through
 * VaultIgnoreAlertModelsCollector, one emission per upstream snapshot.
 */
package com.zalvono.c2.password.data.password.alert.datasource.local

import androidx.datastore.preferences.core.Preferences
import com.zalvono.c2.password.data.password.alert.model.model.AllVaultIgnoreAlertModels
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class VaultIgnoreAlertModelsFlow(
    private val flow: Flow<Preferences>,
    private val source: DataStoreAlertDataSource,
) : Flow<AllVaultIgnoreAlertModels?> {

    override suspend fun collect(collector: FlowCollector<AllVaultIgnoreAlertModels?>) {
        // Emission order and timing follow the upstream flow exactly; no buffering is added.
        flow.collect(VaultIgnoreAlertModelsCollector(collector, source))
    }
}

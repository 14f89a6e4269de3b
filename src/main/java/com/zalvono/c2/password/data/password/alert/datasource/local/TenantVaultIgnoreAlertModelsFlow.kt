/*
 * Exposes the preferences flow as a flow of tenant vault ignore models: each collect wraps the
 * downstream collector in TenantVaultIgnoreAlertModelsCollector, so decoding happens per snapshot,
 * only when collected.
 */
package com.zalvono.c2.password.data.password.alert.datasource.local

import androidx.datastore.preferences.core.Preferences
import com.zalvono.c2.password.data.password.alert.model.model.AllVaultIgnoreAlertModels
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TenantVaultIgnoreAlertModelsFlow(
    private val flow: Flow<Preferences>,
    private val source: DataStoreAlertDataSource,
) : Flow<AllVaultIgnoreAlertModels?> {

    override suspend fun collect(collector: FlowCollector<AllVaultIgnoreAlertModels?>) {
        // The upstream flow is collected anew for every downstream collector.
        flow.collect(TenantVaultIgnoreAlertModelsCollector(collector, source))
    }
}

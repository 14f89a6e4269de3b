/*
 * Exposes the ignore-alert entry as a Flow: each collect call subscribes to the Preferences flow
 * with a new IgnoreAlertModelMapCollector, which decodes every snapshot and emits the result.
 */
package com.zalvono.c2.password.data.password.alert.datasource.local

import androidx.datastore.preferences.core.Preferences
import com.zalvono.c2.password.data.password.alert.model.model.IgnoreAlertModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IgnoreAlertModelMapFlow(
    private val flow: Flow<Preferences>,
    private val source: DataStoreAlertDataSource,
) : Flow<IgnoreAlertModel?> {

    override suspend fun collect(collector: FlowCollector<IgnoreAlertModel?>) =
        flow.collect(IgnoreAlertModelMapCollector(collector, source))
}

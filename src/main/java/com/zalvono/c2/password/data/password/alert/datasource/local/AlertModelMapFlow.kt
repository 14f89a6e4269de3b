/*
 * Wraps a Preferences flow so that each collection goes upstream through a new
 * AlertModelMapCollector, emitting one AlertModel or null per snapshot.
 */
package com.zalvono.c2.password.data.password.alert.datasource.local

import androidx.datastore.preferences.core.Preferences
import com.zalvono.c2.password.data.password.alert.model.model.AlertModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AlertModelMapFlow(
    private val flow: Flow<Preferences>,
    private val source: DataStoreAlertDataSource,
) : Flow<AlertModel?> {

    override suspend fun collect(collector: FlowCollector<AlertModel?>) =
        flow.collect(AlertModelMapCollector(collector, source))
}

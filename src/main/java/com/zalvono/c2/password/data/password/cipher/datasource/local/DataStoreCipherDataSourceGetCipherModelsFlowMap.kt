/*
 * Maps a flow of preferences snapshots to nullable cipher models by passing each snapshot through
 * a decoding collector built for the current subscriber.
 */
package com.zalvono.c2.password.data.password.cipher.datasource.local

import androidx.datastore.preferences.core.Preferences
import com.zalvono.c2.password.core.model.cipher.model.CipherModels
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DataStoreCipherDataSourceGetCipherModelsFlowMap(
    private val flow: Flow<Preferences>,
    private val source: DataStoreCipherDataSource,
) : Flow<CipherModels?> {
    override suspend fun collect(collector: FlowCollector<CipherModels?>) {
        // No decoding happens until collect runs, and each call starts its own collection of the
        // upstream flow.
        flow.collect(
            DataStoreCipherDataSourceGetCipherModelsFlowMapCollector(
                collector = collector,
                source = source
            )
        )
    }
}

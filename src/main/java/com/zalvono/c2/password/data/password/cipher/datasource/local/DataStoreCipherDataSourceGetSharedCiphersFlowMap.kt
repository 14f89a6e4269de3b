/*
 * Maps a flow of preferences snapshots to nullable shared ciphers, with a fresh decoding collector
 * wrapped around each subscriber.
 */
package com.zalvono.c2.password.data.password.cipher.datasource.local

import androidx.datastore.preferences.core.Preferences
import com.zalvono.c2.password.core.model.cipher.model.SharedCiphers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DataStoreCipherDataSourceGetSharedCiphersFlowMap(
    private val flow: Flow<Preferences>,
    private val source: DataStoreCipherDataSource,
) : Flow<SharedCiphers?> {
    override suspend fun collect(collector: FlowCollector<SharedCiphers?>) {
        // The wrapper is cold, so every collect call starts a new upstream collection.
        flow.collect(
            DataStoreCipherDataSourceGetSharedCiphersFlowMapCollector(
                collector = collector,
                source = source
            )
        )
    }
}

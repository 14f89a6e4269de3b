/*
 * Exposes the stored all-vault cipher models as a cold flow by wrapping a flow of preferences
 * snapshots and decoding each snapshot through a new collector created for every subscriber.
 */
package com.zalvono.c2.password.data.password.cipher.datasource.local

import androidx.datastore.preferences.core.Preferences
import com.zalvono.c2.password.core.model.cipher.model.AllVaultCipherModels
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DataStoreCipherDataSourceGetAllVaultCipherModelsFlowMap(
    private val flow: Flow<Preferences>,
    private val source: DataStoreCipherDataSource,
) : Flow<AllVaultCipherModels?> {
    override suspend fun collect(collector: FlowCollector<AllVaultCipherModels?>) {
        // Each collect call subscribes to the upstream flow again and holds no state of its own,
        // so every subscriber decodes every snapshot itself.
        flow.collect(
            DataStoreCipherDataSourceGetAllVaultCipherModelsFlowMapCollector(
                collector = collector,
                source = source
            )
        )
    }
}

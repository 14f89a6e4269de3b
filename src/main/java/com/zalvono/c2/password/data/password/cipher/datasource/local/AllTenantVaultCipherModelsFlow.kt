/*
 * Cold Flow of the tenant-vault cipher models. Every collect starts a new upstream subscription
 * and routes each snapshot through AllTenantVaultCipherModelsCollector for decoding.
 */
package com.zalvono.c2.password.data.password.cipher.datasource.local

import androidx.datastore.preferences.core.Preferences
import com.zalvono.c2.password.core.model.cipher.model.AllTenantVaultCipherModels
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AllTenantVaultCipherModelsFlow(
    private val upstream: Flow<Preferences>,
    private val source: DataStoreCipherDataSource
) : Flow<AllTenantVaultCipherModels?> {
    override suspend fun collect(
        collector: FlowCollector<AllTenantVaultCipherModels?>
    ) {
        // Suspends until upstream finishes, and passes on any decoding exception.
        upstream.collect(AllTenantVaultCipherModelsCollector(collector, source))
    }
}

/*
 * Cold Flow of the shared tenant-vault ciphers. Each collect subscribes to the upstream
 * Preferences flow and wraps the caller's collector in AllSharedTenantVaultCiphersCollector, so
 * decoding happens once per snapshot.
 */
package com.zalvono.c2.password.data.password.cipher.datasource.local

import androidx.datastore.preferences.core.Preferences
import com.zalvono.c2.password.core.model.cipher.model.AllSharedCiphers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AllSharedTenantVaultCiphersFlow(
    private val upstream: Flow<Preferences>,
    private val source: DataStoreCipherDataSource
) : Flow<AllSharedCiphers?> {

    override suspend fun collect(collector: FlowCollector<AllSharedCiphers?>) {
        // Suspends for as long as upstream emits. Decoding errors raised by the wrapper come out
        // of this call.
        upstream.collect(
            AllSharedTenantVaultCiphersCollector(
                collector,
                source
            )
        )
    }
}

/*
 * Cold Flow of the shared vault ciphers. Each collect subscribes upstream afresh and decodes every
 * Preferences snapshot through AllSharedVaultCiphersCollector.
 */
package com.zalvono.c2.password.data.password.cipher.datasource.local

import androidx.datastore.preferences.core.Preferences
import com.zalvono.c2.password.core.model.cipher.model.AllSharedCiphers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AllSharedVaultCiphersFlow(
    private val upstream: Flow<Preferences>,
    private val source: DataStoreCipherDataSource
) : Flow<AllSharedCiphers?> {
    override suspend fun collect(collector: FlowCollector<AllSharedCiphers?>) {
        // Completes when upstream completes and rethrows any decoding failure.
        upstream.collect(AllSharedVaultCiphersCollector(collector, source))
    }
}

/*
 * Decodes each preferences snapshot into shared ciphers for one downstream collector, reading the
 * JSON string stored under the source's shared ciphers key.
 */
package com.zalvono.c2.password.data.password.cipher.datasource.local

import androidx.datastore.preferences.core.Preferences
import com.zalvono.c2.password.core.model.cipher.model.SharedCiphers
import com.zalvono.c2.password.core.model.moshi.moshiSingleton
import kotlinx.coroutines.flow.FlowCollector

internal class DataStoreCipherDataSourceGetSharedCiphersFlowMapCollector(
    private val collector: FlowCollector<SharedCiphers?>,
    private val source: DataStoreCipherDataSource,
) : FlowCollector<Preferences> {
    // Decodes the stored JSON, or emits null when nothing is stored.
    override suspend fun emit(value: Preferences) {
        // The snapshot is read only through this key, so changes to other keys re-emit the same
        // decoded value; invalid or null JSON throws and ends the flow.
        value[source.sharedCiphersKey]
            ?.let { moshiSingleton.adapter(SharedCiphers::class.java).fromJson(it)!! }
            .let { collector.emit(it) }
    }
}

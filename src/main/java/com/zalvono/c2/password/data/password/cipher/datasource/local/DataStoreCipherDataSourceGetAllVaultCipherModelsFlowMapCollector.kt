/*
 * Decodes each preferences snapshot into all-vault cipher models for one downstream collector,
 * reading the JSON string stored under the source's vault ciphers key.
 */
package com.zalvono.c2.password.data.password.cipher.datasource.local

import androidx.datastore.preferences.core.Preferences
import com.zalvono.c2.password.core.model.cipher.model.AllVaultCipherModels
import com.zalvono.c2.password.core.model.moshi.moshiSingleton
import kotlinx.coroutines.flow.FlowCollector

internal class DataStoreCipherDataSourceGetAllVaultCipherModelsFlowMapCollector(
    private val collector: FlowCollector<AllVaultCipherModels?>,
    private val source: DataStoreCipherDataSource,
) : FlowCollector<Preferences> {
    // Decodes the stored JSON, or emits null when nothing is stored.
    override suspend fun emit(value: Preferences) {
        // A stored value gets its adapter from the shared Moshi instance; malformed JSON makes
        // fromJson throw, a stored JSON null makes the !! throw, and either ends the collection.
        value[source.vaultCiphersKey]
            ?.let { moshiSingleton.adapter(AllVaultCipherModels::class.java).fromJson(it)!! }
            .let { collector.emit(it) }
    }
}

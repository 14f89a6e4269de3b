/*
 * Serves as a DataStore edit transform that replaces the stored all-shared vault ciphers with a
 * new nested map, written as one JSON string under the source's key.
 */
package com.zalvono.c2.password.data.password.cipher.datasource.local

import androidx.datastore.preferences.core.MutablePreferences
import com.zalvono.c2.password.core.model.cipher.model.AllSharedCiphers
import com.zalvono.c2.password.core.model.cipher.model.SharedCiphers
import com.zalvono.c2.password.core.model.moshi.moshiSingleton

internal class DataStoreCipherDataSourceUpdateAllSharedVaultCiphersEdit(
    private val source: DataStoreCipherDataSource,
    private val allSharedCiphers: Map<String, Map<String, Boolean>>,
) : suspend MutablePreferences.() -> Unit {
    override suspend fun invoke(value: MutablePreferences) {
        // The previous value is neither read nor merged, so the argument becomes the complete
        // stored state; passing an empty map clears the contents but keeps the entry.
        value[source.allSharedVaultCiphersKey] = AllSharedCiphers(
            value = allSharedCiphers.mapValues {
                // Outer keys stay the same and each inner map is wrapped unchanged, e.g. {v1: {c2:
                // false}} becomes v1 mapped to SharedCiphers({c2: false}).
                SharedCiphers(value = it.value)
            },
        ).let {
            // If serialization throws while this runs in a DataStore edit, that edit is abandoned
            // and nothing is written.
            moshiSingleton.adapter(AllSharedCiphers::class.java).toJson(it)
        }
    }
}

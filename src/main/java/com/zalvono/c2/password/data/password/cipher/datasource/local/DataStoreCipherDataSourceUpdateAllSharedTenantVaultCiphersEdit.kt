/*
 * Serves as a DataStore edit transform that replaces the stored all-shared tenant vault ciphers
 * with a new nested map, written as one JSON string under the source's key.
 */
package com.zalvono.c2.password.data.password.cipher.datasource.local

import androidx.datastore.preferences.core.MutablePreferences
import com.zalvono.c2.password.core.model.cipher.model.AllSharedCiphers
import com.zalvono.c2.password.core.model.cipher.model.SharedCiphers
import com.zalvono.c2.password.core.model.moshi.moshiSingleton

internal class DataStoreCipherDataSourceUpdateAllSharedTenantVaultCiphersEdit(
    private val source: DataStoreCipherDataSource,
    private val allSharedCiphers: Map<String, Map<String, Boolean>>,
) : suspend MutablePreferences.() -> Unit {
    override suspend fun invoke(value: MutablePreferences) {
        // The whole entry is overwritten, not merged, so outer keys missing from the argument are
        // lost; an empty map still writes an entry.
        value[source.allSharedTenantVaultCiphersKey] = AllSharedCiphers(
            value = allSharedCiphers.mapValues {
                // Each inner map is wrapped unchanged, e.g. {t1: {c1: true}} becomes t1 mapped to
                // SharedCiphers({c1: true}).
                SharedCiphers(value = it.value)
            },
        ).let {
            // Serializing inside the transform means that when this runs in a DataStore edit, an
            // adapter failure aborts that edit and the stored value stays as it was.
            moshiSingleton.adapter(AllSharedCiphers::class.java).toJson(it)
        }
    }
}

/*
 * Caches PwnedChunk objects in a preferences DataStore as one Moshi JSON string per chunk, keyed
 * by the chunk's prefix. Reads and writes go through the same adapter and each runs inside
 * safeAccess.
 */
package com.zalvono.c2.password.data.pwned.datasource.local

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.zalvono.c2.password.core.common.DataStoreDataSource
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.core.datastore.pwnedDataStore
import com.zalvono.c2.password.core.model.moshi.moshiSingleton
import com.zalvono.c2.password.data.pwned.model.PwnedChunk
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class DataStorePwnedDataSource(
    context: Context
) : DataStoreDataSource, LocalPwnedDataSource {

    private val dataStore: DataStore<Preferences> = context.pwnedDataStore

    companion object {
        /**
         * Turns a string into a preferences key of the same name, so the prefix "ABCDE" maps to
         * the key "ABCDE".
         */
        val String.key: Preferences.Key<String>
            get() = stringPreferencesKey(this)
    }

    /**
     * If the prefix has no entry, the map yields null and the trailing !! throws inside
     * safeAccess.
     */
    override suspend fun getPwnedChunk(prefix: String): C2Result<PwnedChunk> = safeAccess {
        dataStore.data
            .map { prefs ->
                prefs[prefix.key]?.let { string ->
                    moshiSingleton.adapter(PwnedChunk::class.java).fromJson(string)!!
                }
            }
            .first()!!
    }

    override suspend fun updatePwnedChunk(chunk: PwnedChunk): C2Result<Unit> = safeAccess {
        // A chunk whose prefix is already stored replaces the old one.
        dataStore.edit { prefs ->
            prefs[chunk.prefix.key] = moshiSingleton
                .adapter(PwnedChunk::class.java)
                .toJson(chunk)
        }
    }

    override suspend fun clear(): C2Result<Unit> = safeAccess {
        dataStore.edit { it.clear() }
    }
}

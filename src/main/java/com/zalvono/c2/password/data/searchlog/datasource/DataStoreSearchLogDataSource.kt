/*
 * Keeps one session's list of recently searched cipher ids in a DataStore, as an encrypted JSON
 * string under a key named by the session id. Each read decodes and decrypts that string again;
 * adding reads the current list first, then writes back a newest-first list with no duplicates,
 * capped at twenty.
 */
package com.zalvono.c2.password.data.searchlog.datasource

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.zalvono.c2.crypto.AppKey
import com.zalvono.c2.password.core.common.DataStoreDataSource
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.core.datastore.searchLogDataStore
import com.zalvono.c2.password.core.model.Session
import com.zalvono.c2.password.data.searchlog.model.SearchLogs
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.serialization.json.Json

class DataStoreSearchLogDataSource(
    private val context: Context,
    session: Session
) : LocalSearchLogDataSource, DataStoreDataSource {

    companion object {
        private const val MAX_LOG_COUNT = 20

        private fun decrypt(cipherText: String): List<String> {
            val rawData = AppKey.decrypt(cipherText)
            val searchLogs = Json.decodeFromString(SearchLogs.serializer(), rawData)
            return searchLogs.logs
        }

        private fun encrypt(logNames: List<String>): String {
            val searchLogs = SearchLogs(logNames)
            val rawData = Json.encodeToString(SearchLogs.serializer(), searchLogs)
            return AppKey.encrypt(rawData)
        }
    }

    private val dataStore = context.searchLogDataStore
    /**
     * Keying by session id gives each session its own entry in the shared search-log store.
     */
    private val searchLogKey = stringPreferencesKey(session.id)

    /**
     * Emits an empty list while the key is absent.
     */
    override fun getSearchLogs(): Flow<List<String>> = dataStore.data.map { preferences ->
        preferences[searchLogKey]?.let { decrypt(it) } ?: emptyList()
    }

    override suspend fun addSearchLog(cipherId: String): C2Result<Unit> = safeAccess {
        val logs = getSearchLogs().first()
        dataStore.edit { preferences ->
            val updatedLogs = logs.filter { it != cipherId }
            // The id moves to the front and any earlier copy is dropped: logs [b, a, c] plus a
            // gives [a, b, c]. With 21 entries, take keeps only the newest 20.
            val newList = listOf(cipherId).plus(updatedLogs)
            val encryptedData = encrypt(newList.take(MAX_LOG_COUNT))
            preferences[searchLogKey] = encryptedData
        }
    }

    override suspend fun clear(): C2Result<Unit> = safeAccess {
        // Removes every key in the search-log store, not only this session's.
        dataStore.edit { preferences ->
            preferences.clear()
        }
    }
}

/*
 * Persists one referrer URL string in the referrer preferences DataStore, with reading, writing
 * and removing all keyed by referrerUrlKey and each returning the C2Result that safeAccess
 * produces. Reads map the store's data flow to that key and take its first emission; writes and
 * clears go through dataStore.edit.
 */
package com.zalvono.c2.password.data.referrer.datasource

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.edit
import com.zalvono.c2.password.core.common.DataStoreDataSource
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.core.datastore.referrerDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class DataStoreReferrerDataSource(context: Context) :
    LocalReferrerDataSource,
    DataStoreDataSource {
    private val dataStore: DataStore<Preferences> = context.referrerDataStore

    private val referrerUrlFlow: Flow<String?>
        get() = dataStore.data.map { preferences -> preferences[referrerUrlKey] }

    override suspend fun getReferrerUrl(): C2Result<String> =
        safeAccess {
            // If the key was never written or has been cleared, first() yields null and !! throws
            // inside safeAccess.
            referrerUrlFlow.first()!!
        }

    override suspend fun updateReferrerUrl(referrerUrl: String): C2Result<Unit> =
        safeAccess {
            dataStore.edit { preferences ->
                preferences[referrerUrlKey] = referrerUrl
            }
        }

    override suspend fun clear(): C2Result<Unit> =
        safeAccess {
            dataStore.edit { preferences ->
                preferences.remove(referrerUrlKey)
            }
        }

    companion object {
        /**
         * Values already stored are found only under this exact key name.
         */
        val referrerUrlKey = stringPreferencesKey("referrer_url")
    }
}

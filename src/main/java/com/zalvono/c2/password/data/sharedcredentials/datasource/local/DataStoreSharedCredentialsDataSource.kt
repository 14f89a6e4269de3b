/*
 * Persists one SharedCredentialsData value as a JSON string under a single preferences key in a
 * DataStore obtained from the context. Reads decode the stored string through a flow and take its
 * first value, writes encode and replace it, and clear wipes the whole store. Each operation runs
 * inside safeAccess, which yields the C2Result.
 */
package com.zalvono.c2.password.data.sharedcredentials.datasource.local

import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey

import com.zalvono.c2.password.core.common.DataStoreDataSource
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.core.datastore.sharedCredentialsDataSource
import com.zalvono.c2.password.core.model.moshi.moshiSingleton
import com.zalvono.c2.password.data.sharedcredentials.model.SharedCredentialsData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * Shared credentials data stored in DataStore.
 */
class DataStoreSharedCredentialsDataSource(
    context: Context
) : LocalSharedCredentialsDataSource, DataStoreDataSource {

    private val dataStore: DataStore<Preferences> = context.sharedCredentialsDataSource

    /**
     * Emits null when the key is absent, and a stored string that decodes to null makes the !!
     * throw.
     */
    private val sharedCredentialsFlow: Flow<SharedCredentialsData?>
        get() = dataStore.data.map { preferences ->
            preferences[sharedCredentialsDataKey]?.let { sharedCredentialsJson ->
                moshiSingleton.adapter(SharedCredentialsData::class.java).fromJson(sharedCredentialsJson)!!
            }
        }


    override suspend fun getSharedCredentials(): C2Result<SharedCredentialsData> {
        return safeAccess {
            // Takes only the current snapshot; with nothing stored, the !! throws inside the
            // safeAccess block instead of returning null.
            sharedCredentialsFlow.first()!!
        }
    }

    override suspend fun updateSharedCredentials(sharedCredentials: SharedCredentialsData): C2Result<Unit> {
        return safeAccess {
            // Replaces any earlier stored JSON in one transactional edit.
            dataStore.edit { preferences ->
                preferences[sharedCredentialsDataKey] =
                    moshiSingleton.adapter(SharedCredentialsData::class.java).toJson(sharedCredentials)
            }
        }
    }

    override suspend fun clear(): C2Result<Unit> {
        return safeAccess {
            // Removes every key in this DataStore, not only sharedCredentialsDataKey.
            dataStore.edit { preferences ->
                preferences.clear()
            }
        }
    }

    /**
     * Keys
     */
    companion object {
        val sharedCredentialsDataKey = stringPreferencesKey("shared_credentials_data")
    }
}

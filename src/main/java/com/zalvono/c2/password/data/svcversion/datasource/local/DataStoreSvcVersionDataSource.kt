/*
 * Stores one VersionModel as a JSON string under a single preferences key in svcVersionDataStore.
 * The version flow reads that key back, and updateVersion writes it.
 */
package com.zalvono.c2.password.data.svcversion.datasource.local

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.zalvono.c2.password.core.common.DataStoreDataSource
import com.zalvono.c2.password.core.datastore.svcVersionDataStore
import com.zalvono.c2.password.core.model.moshi.moshiSingleton
import com.zalvono.c2.password.data.svcversion.model.VersionModel
import kotlinx.coroutines.flow.map

class DataStoreSvcVersionDataSource(context: Context) : LocalSvcVersionDataSource, DataStoreDataSource {

    companion object {
        private val VERSION_KEY = stringPreferencesKey("version")
    }

    private val dataStore = context.svcVersionDataStore

    /**
     * Emits null while the key is absent; a stored string that Moshi decodes to null makes the !!
     * throw inside the flow instead of emitting null.
     */
    override val version = dataStore.data
        .map { preferences ->
            preferences[VERSION_KEY]?.let { json ->
                moshiSingleton.adapter(VersionModel::class.java).fromJson(json)!!
            }
        }

    override suspend fun updateVersion(version: VersionModel) = safeAccess {
        dataStore.edit { preferences ->
            preferences[VERSION_KEY] = moshiSingleton.adapter(VersionModel::class.java).toJson(version)
        }
        // edit returns Preferences, so the block ends in Unit to match the C2Result<Unit> declared
        // by the interface.
        Unit
    }
}

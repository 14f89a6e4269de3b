/*
 * Keeps one PlusKeyModel per session as a Moshi JSON string in the plus-key Preferences DataStore.
 * Reads take the current snapshot and writes replace the stored string. safeAccess wraps each
 * operation's outcome in a C2Result.
 */
package com.zalvono.c2.password.data.password.pluskey.datasource.local

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.edit
import com.zalvono.c2.password.core.common.DataStoreDataSource
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.core.datastore.plusKeyDataStore
import com.zalvono.c2.password.core.model.Session
import com.zalvono.c2.password.core.model.moshi.moshiSingleton
import com.zalvono.c2.password.data.password.pluskey.model.PlusKeyModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class DataStorePlusKeyDataSource(
    context: Context,
    session: Session,
) : LocalPlusKeyDataSource, DataStoreDataSource {
    private val dataStore: DataStore<Preferences> = context.plusKeyDataStore
    /**
     * The key is scoped by session id, so id 42 gives "42_plus_key".
     */
    private val plusKey = stringPreferencesKey("${session.id}_plus_key")


    override suspend fun getPlusKey(): C2Result<PlusKeyModel?> = safeAccess {
        // first() reads one snapshot only, and an absent key yields null without parsing.
        dataStore.data.map { it[plusKey] }.first()?.let {
            moshiSingleton.adapter(PlusKeyModel::class.java).fromJson(it)!!
        }
    }

    override suspend fun savePlusKey(key: PlusKeyModel): C2Result<Unit> = safeAccess {
        dataStore.edit {
            it[plusKey] = moshiSingleton.adapter(PlusKeyModel::class.java).toJson(key)
        }
    }

    /**
     * Empties the whole plus-key store, including entries under other session ids, not only
     * plusKey.
     */
    override suspend fun clear(): C2Result<Unit> = safeAccess {
        dataStore.edit { it.clear() }
    }

}

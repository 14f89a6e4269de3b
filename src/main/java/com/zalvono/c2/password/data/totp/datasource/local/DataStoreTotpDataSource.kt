/*
 * Keeps one TotpData as Moshi JSON under a single Preferences DataStore key; reads decode the
 * current value, writes overwrite it, and each call runs inside safeAccess.
 */
package com.zalvono.c2.password.data.totp.datasource.local

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.zalvono.c2.password.core.common.DataStoreDataSource
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.core.datastore.totpDataStore
import com.zalvono.c2.password.core.model.moshi.moshiSingleton
import com.zalvono.c2.password.data.totp.model.TotpData
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class DataStoreTotpDataSource(
    context: Context
) : LocalTotpDataSource, DataStoreDataSource {

    companion object {
        val totpDataKey = stringPreferencesKey("totp_data")
    }

    private val dataStore = context.totpDataStore

    /**
     * An absent key maps to null; stored text that Moshi decodes to null fails the inner
     * assertion.
     */
    private val totpDataFlow
        get() = dataStore.data.map { preferences ->
            preferences[totpDataKey]
                ?.let { moshiSingleton.adapter(TotpData::class.java).fromJson(it)!! }
        }

    override suspend fun getTotp(): C2Result<TotpData> = safeAccess {
        // Reads only the current snapshot; if nothing was stored, the assertion throws inside
        // safeAccess.
        totpDataFlow.first()!!
    }

    override suspend fun updateTotp(totp: TotpData): C2Result<Unit> = safeAccess {
        dataStore.edit {
            it[totpDataKey] = moshiSingleton.adapter(TotpData::class.java).toJson(totp)
        }
    }

    override suspend fun clear(): C2Result<Unit> = safeAccess {
        dataStore.edit {
            // Removes every key in this DataStore, not only totp_data.
            it.clear()
        }
    }
}

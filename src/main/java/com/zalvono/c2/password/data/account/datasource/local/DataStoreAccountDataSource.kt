/*
 * Keeps the current session's account as an encrypted JSON string in a preferences DataStore,
 * under a key named by the session id. Reads map the DataStore's preference flow and decrypt and
 * parse the stored string. Writes run `edit` inside `safeAccess` and return a `C2Result`. The
 * companion's key helpers let accounts of other ids be read with the same key scheme.
 */
package com.zalvono.c2.password.data.account.datasource.local

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.zalvono.c2.crypto.AppKey
import com.zalvono.c2.password.core.common.DataStoreDataSource
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.core.datastore.accountDataStore
import com.zalvono.c2.password.core.model.Session
import com.zalvono.c2.password.core.model.account.Account
import com.zalvono.c2.password.core.model.moshi.moshiSingleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class DataStoreAccountDataSource(context: Context, session: Session) :
    LocalAccountDataSource,
    DataStoreDataSource {
    private val dataStore: DataStore<Preferences> = context.accountDataStore
    /**
     * Evaluated once at construction, so this source stays bound to the session id it was created
     * with.
     */
    private val accountKey = session.getAccountKey()

    override fun getAccount(): Flow<Account?> {
        return dataStore.data.map {
            // Emits null when no entry exists, and re-emits whenever any preference in this store
            // changes.
            it[accountKey]?.decrypt()
        }
    }

    override fun getAccounts(ids: List<String>): Flow<List<Account>> {
        // Ids without a stored entry are skipped, so ids ["a","b"] with only "b" saved yield one
        // account; order follows `ids`.
        return dataStore.data.map { preferences ->
            ids.mapNotNull { preferences[it.getAccountKey()]?.decrypt() }
        }
    }

    override suspend fun saveAccount(account: Account): C2Result<Unit> = safeAccess {
        dataStore.edit {
            it[accountKey] = account.encrypt()
        }
    }

    override suspend fun removeAccount(): C2Result<Unit> = safeAccess {
        dataStore.edit { it.remove(accountKey) }
    }

    companion object {
        fun String.getAccountKey(): Preferences.Key<String> = stringPreferencesKey(this)
        /**
         * Uses the raw id string as the key name, so this and `String.getAccountKey` on the same
         * id give the same key.
         */
        fun Session.getAccountKey(): Preferences.Key<String> = id.getAccountKey()

        private fun Account.encrypt() =
            moshiSingleton.adapter(Account::class.java)
                .toJson(this)
                .let(AppKey::encrypt)

        private fun String.decrypt() =
            moshiSingleton.adapter(Account::class.java).fromJson(AppKey.decrypt(this))!!
    }
}

/*
 * Stores legacy accounts in a preferences DataStore, each as AppKey-encrypted Moshi JSON under a
 * key equal to its id, beside a current_id entry for the selected account. ids reads the account
 * list back from the keys, and both writers run under one shared mutex.
 */
package com.zalvono.c2.password.core.migration.history.v0001_account

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.zalvono.c2.crypto.AppKey
import com.zalvono.c2.password.core.datastore.getAccountDataStore
import com.zalvono.c2.password.core.migration.model.AccountLegacy
import com.zalvono.c2.password.core.model.moshi.moshiSingleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class AccountDataSource(context: Context) {

    companion object {
        val CURRENT_ID_KEY = stringPreferencesKey("current_id")

        private fun accountKey(id: String) = stringPreferencesKey(id)

        fun AccountLegacy.getKey() = stringPreferencesKey(this.id)

        // Serializes the account to JSON and encrypts it with the app key
        fun AccountLegacy.encrypt(): String {
            val json = moshiSingleton.adapter(AccountLegacy::class.java).toJson(this)
            return AppKey.encrypt(json)
        }
    }

    private val accountDataStore: DataStore<Preferences> = context.getAccountDataStore()
    private val mutex = Mutex()

    /**
     * Any key but current_id counts as an account; distinctUntilChanged drops repeats, so changing
     * only the selection, which leaves the list the same, emits nothing new.
     */
    val ids: Flow<List<String>> = accountDataStore.data.map { prefs ->
        prefs.asMap().keys.filter {
            it != CURRENT_ID_KEY
        }.map { key -> key.name }.distinct()
    }.distinctUntilChanged()

    /**
     * Null clears the selection without a check; an id missing from ids throws
     * IllegalArgumentException before anything is written.
     */
    suspend fun selectAccount(id: String?) = mutex.withLock {
        id?.let {
            require(ids.first().contains(id)) { "Account $id not found" }
        }
        accountDataStore.edit { prefs ->
            when (id) {
                null -> prefs.remove(CURRENT_ID_KEY)
                else -> prefs[CURRENT_ID_KEY] = id
            }
        }
    }

    /**
     * Writing under an existing id replaces that account's stored entry.
     */
    suspend fun create(account: AccountLegacy) = mutex.withLock {
        accountDataStore.edit { prefs ->
            prefs[account.getKey()] = account.encrypt()
        }
    }
}

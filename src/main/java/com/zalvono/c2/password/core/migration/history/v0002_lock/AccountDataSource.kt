/*
 * Reads accounts from the account DataStore. Each account is stored under its own id as an
 * AppKey-encrypted JSON string, and one extra key holds the selected id. ids lists the account
 * keys, while account resolves the current id to its entry, then decrypts and parses it.
 */
package com.zalvono.c2.password.core.migration.history.v0002_lock

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import com.zalvono.c2.crypto.AppKey
import com.zalvono.c2.password.core.datastore.getAccountDataStore
import com.zalvono.c2.password.core.migration.model.AccountLegacy
import com.zalvono.c2.password.core.model.moshi.moshiSingleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

internal class AccountDataSource(context: Context) {

    private val accountDataStore = context.getAccountDataStore()

    // Every stored key except the current-id marker is an account id
    val ids: Flow<List<String>> =
        accountDataStore.data.map { preferences ->
            preferences.asMap()
                .keys
                .filter { key -> key != CURRENT_ID_KEY }
                .map { key -> key.name }
                .distinct()
        }.distinctUntilChanged()

    /**
     * Emits null when no current id is set or that id has no stored entry; a decrypt or parse
     * failure throws inside the flow instead.
     */
    val account: Flow<AccountLegacy?> = accountDataStore.data.map { preferences ->
        preferences.getCurrentId()?.run { preferences.account(this) }?.run { decrypt(this) }
    }

    private fun Preferences.getCurrentId(): String? {
        return this[CURRENT_ID_KEY]
    }

    private fun Preferences.account(id: String): String? {
        return this[accountKey(id)]
    }

    companion object {

        private val CURRENT_ID_KEY = stringPreferencesKey("current_id")

        private fun accountKey(accountId: String) = stringPreferencesKey(accountId)

        /**
         * The ciphertext is decrypted first and the JSON parsed second; !! throws when the adapter
         * returns null.
         */
        private fun decrypt(account: String): AccountLegacy {
            val decryptedAccount = AppKey.decrypt(account)
            return moshiSingleton.adapter(AccountLegacy::class.java).fromJson(decryptedAccount)!!
        }
    }
}

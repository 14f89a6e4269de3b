/*
 * Reads the legacy account record from the account DataStore as a flow. For each snapshot it first
 * looks up the current account ID under "current_id". It then reads the string stored under a key
 * named by that ID, decrypts it with AppKey and parses the JSON into AccountLegacy.
 */
package com.zalvono.c2.password.core.migration.history.v0003_preferences

import android.content.Context

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey

import com.zalvono.c2.crypto.AppKey
import com.zalvono.c2.password.core.datastore.accountDataStore
import com.zalvono.c2.password.core.migration.model.AccountLegacy
import com.zalvono.c2.password.core.model.moshi.moshiSingleton

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class AccountDataSource(context: Context) {
    private val accountDataStore = context.accountDataStore

    /**
     * Account ID
     */
    fun getCurrentId(preferences: Preferences): String? {
        return preferences[CURRENT_ID_KEY]
    }

    fun account(preferences: Preferences, id: String): String? {
        return preferences[accountKey(id)]
    }

    /**
     * Emits once per DataStore snapshot. It emits null when no current ID is set or no entry
     * exists for that ID, so a missing account is not an error.
     */
    val account: Flow<AccountLegacy?> = flow {
        accountDataStore.data.collect { preferences ->
            val currentId = getCurrentId(preferences)
            val accountString = currentId?.let { account(preferences, it) }
            val accountLegacy = accountString?.let { decrypt(it) }
            emit(accountLegacy)
        }
    }

    companion object {
        /**
         * Key of the current account ID.
         */
        private val CURRENT_ID_KEY = stringPreferencesKey("current_id")

        /**
         * Return key for account.
         */
        private fun accountKey(id: String): Preferences.Key<String> {
            // The account ID itself is the key name, with no prefix or suffix added.
            return stringPreferencesKey(id)
        }

        fun decrypt(encryptedString: String): AccountLegacy {
            val accountString = AppKey.decrypt(encryptedString)
            // Moshi returns null for a JSON null literal, and the !! then throws instead of
            // emitting null.
            return moshiSingleton.adapter(AccountLegacy::class.java).fromJson(accountString)!!
        }
    }
}

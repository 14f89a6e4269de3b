/*
 * Writes migrated preference data into the preferences DataStore in encrypted form. Per-account
 * preferences and shared preferences are each serialized to JSON with Moshi, encrypted with AppKey
 * and stored as a string under their own key. Both update methods return the Preferences snapshot
 * produced by the edit.
 */
package com.zalvono.c2.password.core.migration.history.v0003_preferences

import android.content.Context

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey

import com.zalvono.c2.crypto.AppKey
import com.zalvono.c2.password.core.datastore.preferencesDataStore
import com.zalvono.c2.password.core.migration.model.SharedPreferences
import com.zalvono.c2.password.core.model.moshi.moshiSingleton

internal class PreferencesDataSource(context: Context) {
    private val dataStore = context.preferencesDataStore

    suspend fun updatePreferences(
        id: String,
        preferences: com.zalvono.c2.password.core.migration.model.Preferences
    ): Preferences {
        // Replaces any earlier value for this account and leaves the other keys in the store
        // untouched.
        return dataStore.edit { preferencesProto ->
            preferencesProto[getPreferencesKey(id)] = encrypt(preferences)
        }
    }

    suspend fun updateSharedPreferences(sharedPreferences: SharedPreferences): Preferences {
        return dataStore.edit { preferencesProto ->
            preferencesProto[sharedPreferencesKey] = encrypt(sharedPreferences)
        }
    }

    companion object {
        fun getPreferencesKey(accountId: String): Preferences.Key<String> {
            // For example, account ID "abc" gives the key "abc_preferences", so each account gets
            // its own entry.
            return stringPreferencesKey("${accountId}_preferences")
        }

        val sharedPreferencesKey: Preferences.Key<String>
            get() = stringPreferencesKey("shared_preferences")

        private fun encrypt(preferences: com.zalvono.c2.password.core.migration.model.Preferences): String {
            val json = moshiSingleton
                .adapter(com.zalvono.c2.password.core.migration.model.Preferences::class.java)
                .toJson(preferences)
            return AppKey.encrypt(json)
        }

        private fun encrypt(sharedPreferences: SharedPreferences): String {
            val json =
                moshiSingleton.adapter(SharedPreferences::class.java).toJson(sharedPreferences)
            return AppKey.encrypt(json)
        }
    }
}

/*
 * Keeps one session's preferences and the app-wide shared preferences in the app's preferences
 * DataStore, each as one string entry. On write, an object is turned into JSON with Moshi and
 * encrypted with AppKey. On read, the string is decrypted and parsed back. A missing entry yields
 * a default-constructed object. Writes are wrapped in safeAccess, which returns a C2Result.
 */
package com.zalvono.c2.password.data.preferences.datasource

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.zalvono.c2.crypto.AppKey
import com.zalvono.c2.password.core.common.DataStoreDataSource
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.core.datastore.preferencesDataStore
import com.zalvono.c2.password.core.model.Session
import com.zalvono.c2.password.core.model.moshi.moshiSingleton
import com.zalvono.c2.password.data.preferences.model.Preferences
import com.zalvono.c2.password.data.preferences.model.SharedPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class DataStorePreferencesDataSource(context: Context, session: Session) :
    LocalPreferencesDataSource, DataStoreDataSource {

    private val dataStore = context.preferencesDataStore

    /**
     * The key is per session: a session id of "abc" gives "abc_preferences", so sessions never
     * share this entry, unlike sharedPreferencesKey.
     */
    private val preferencesKey = stringPreferencesKey(session.id + "_preferences")

    /**
     * Emits again on every DataStore change, even changes to other keys, since it maps the whole
     * data snapshot.
     */
    override fun getPreferences(): Flow<Preferences> =
        dataStore.data.map { data ->
            data[preferencesKey]?.let { it.decryptToPreferences() } ?: Preferences()
        }

    override suspend fun updatePreferences(preferences: Preferences): C2Result<Unit> =
        safeAccess {
            // edit applies the change as one transaction, and the value is encrypted before it is
            // stored.
            dataStore.edit { it[preferencesKey] = preferences.encrypt() }
        }

    override suspend fun removePreferences(): C2Result<Unit> =
        safeAccess {
            // Once the key is gone, getPreferences falls back to Preferences().
            dataStore.edit { it.remove(preferencesKey) }
        }

    override fun getSharedPreferences(): Flow<SharedPreferences> =
        dataStore.data.map { data ->
            data[sharedPreferencesKey]?.let { it.decryptToSharedPreferences() } ?: SharedPreferences()
        }

    override suspend fun updateSharedPreferences(sharedPreferences: SharedPreferences): C2Result<Unit> =
        safeAccess {
            dataStore.edit { it[sharedPreferencesKey] = sharedPreferences.encrypt() }
        }

    companion object {
        private val sharedPreferencesKey = stringPreferencesKey("shared_preferences")

        // Values are stored as JSON encrypted with the app key.
        private fun Preferences.encrypt() =
            AppKey.encrypt(moshiSingleton.adapter(Preferences::class.java).toJson(this))

        private fun SharedPreferences.encrypt() =
            AppKey.encrypt(moshiSingleton.adapter(SharedPreferences::class.java).toJson(this))

        /**
         * Decryption runs before parsing, and a null parse result throws through !! inside the
         * reading flow rather than becoming a C2Result.
         */
        private fun String.decryptToPreferences() =
            moshiSingleton.adapter(Preferences::class.java).fromJson(AppKey.decrypt(this))!!

        private fun String.decryptToSharedPreferences() =
            moshiSingleton.adapter(SharedPreferences::class.java).fromJson(AppKey.decrypt(this))!!
    }
}

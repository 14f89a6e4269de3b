/*
 * Keeps login sessions in a Preferences DataStore, one string entry per session holding its Moshi
 * JSON encrypted with AppKey, plus one entry holding the selected session's id. Reads take the
 * first emission of the data flow and writes go through edit. Every public method runs inside
 * safeAccess, so callers get a C2Result. Reading the current session takes two lookups: the
 * selected id, then the entry stored under that id.
 */
package com.zalvono.c2.password.data.session.datasource.local

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.zalvono.c2.crypto.AppKey
import com.zalvono.c2.password.core.common.DataStoreDataSource
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.core.datastore.sessionDataStore
import com.zalvono.c2.password.core.model.Session
import com.zalvono.c2.password.core.model.moshi.getMoshiSingleton
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class DataStoreSessionDataSource(
    context: Context
) : LocalSessionDataSource, DataStoreDataSource {

    private val dataStore: DataStore<Preferences> = context.sessionDataStore

    /**
     * Currently selected session saved in DataStore
     */
    override suspend fun getCurrentSession(): C2Result<Session?> = safeAccess {
        // With no id selected, the elvis returns null from the safeAccess block, so the result
        // holds null rather than an error.
        val currentSessionId = dataStore.data.map { preferences ->
            preferences[CURRENT_ID_KEY]
        }.first() ?: return@safeAccess null
        dataStore.data.map { preferences ->
            preferences[getSessionKey(currentSessionId)]
        }.first()?.let {
            decrypt(it)
        }
    }

    override suspend fun getSessions(): C2Result<List<Session>> = safeAccess {
        // Every key except the current id key holds a session
        val sessionIds = dataStore.data.map { preferences ->
            preferences.asMap().keys
                .filter { it != CURRENT_ID_KEY }
                .map { it.name }
        }.first()

        // Each id re-reads the first emission of the data flow, and ids whose entry is absent are
        // dropped by mapNotNull.
        sessionIds.mapNotNull { sessionId ->
            dataStore.data.map { preferences ->
                preferences[getSessionKey(sessionId)]?.let {
                    decrypt(it)
                }
            }.first()
        }
    }

    /**
     * Save session in DataStore
     */
    override suspend fun saveSession(session: Session): C2Result<Unit> = safeAccess {
        // The entry is keyed by session.authUser.id, while selectSession and removeSession use
        // session.id; saving under an existing key overwrites it.
        dataStore.edit { preferences ->
            preferences[getSessionKey(session.authUser.id)] = encrypt(session)
        }
    }

    override suspend fun selectSession(session: Session?): C2Result<Unit> = safeAccess {
        dataStore.edit { preferences ->
            if (session == null) {
                // Null clears the selection instead of storing a blank id.
                preferences.remove(CURRENT_ID_KEY)
            } else {
                preferences[CURRENT_ID_KEY] = session.id
            }
        }
    }

    override suspend fun removeSession(session: Session): C2Result<Unit> = safeAccess {
        // Removing the entry and clearing the selection happen in one edit, so they are written
        // together.
        dataStore.edit { preferences ->
            preferences.remove(getSessionKey(session.id))

            // If the session being removed is the currently selected one, clear the selection
            if (preferences[CURRENT_ID_KEY] == session.id) {
                preferences.remove(CURRENT_ID_KEY)
            }
        }
    }

    companion object {
        private val CURRENT_ID_KEY =
            stringPreferencesKey(name = "current_id")

        /**
         * The raw id is the key name, which is how getSessions recovers ids straight from key
         * names.
         */
        private fun getSessionKey(sessionId: String) =
            stringPreferencesKey(sessionId)

        /**
         * Serializes to JSON first and then encrypts that string; decrypt undoes the steps in
         * reverse order.
         */
        private fun encrypt(session: Session): String {
            val sessionJsonString: String = getMoshiSingleton().adapter(Session::class.java).toJson(session)
            return AppKey.encrypt(sessionJsonString)
        }

        private fun decrypt(encrypted: String): Session {
            val decryptedString = AppKey.decrypt(encrypted)
            // The !! turns a decoded JSON null into a NullPointerException.
            return getMoshiSingleton().adapter<Session>(Session::class.java).fromJson(
                decryptedString
            )!!
        }
    }
}

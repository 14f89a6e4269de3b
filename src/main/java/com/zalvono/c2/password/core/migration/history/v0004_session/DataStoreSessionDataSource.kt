/*
 * Stores user sessions in a preferences DataStore: each session is Moshi JSON passed through
 * AppKey.encrypt and kept under its auth user id, beside one entry holding the current id.
 * saveSession and selectSession write separately, so getCurrentSession can succeed only once both
 * have run for the same user.
 */
package com.zalvono.c2.password.core.migration.history.v0004_session

import android.content.Context

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey

import com.zalvono.c2.crypto.AppKey
import com.zalvono.c2.password.core.common.DataStoreDataSource
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.core.datastore.getSessionDataStore
import com.zalvono.c2.password.core.model.Session
import com.zalvono.c2.password.core.model.moshi.moshiSingleton

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class DataStoreSessionDataSource(context: Context) : DataStoreDataSource {

    private val dataStore = context.getSessionDataStore()

    suspend fun getCurrentSession(): C2Result<Session> = safeAccess {
        // Each !! throws if the current id, or the entry stored under it, is absent, and
        // safeAccess receives the exception.
        val currentId = dataStore.data.map { it[CURRENT_ID_KEY] }.first()!!
        val encryptedSession = dataStore.data.map { it[getSessionKey(currentId)] }.first()!!
        decrypt(encryptedSession)
    }

    suspend fun saveSession(session: Session): C2Result<Unit> = safeAccess {
        // Overwrites any earlier session for the same user id and leaves the current selection
        // unchanged.
        dataStore.edit { it[getSessionKey(session.authUser.id)] = encrypt(session) }
    }

    suspend fun selectSession(session: Session): C2Result<Unit> = safeAccess {
        dataStore.edit { it[CURRENT_ID_KEY] = session.authUser.id }
    }

    companion object {

        private const val CURRENT_USER_KEY = "current_id"

        private val CURRENT_ID_KEY = stringPreferencesKey(CURRENT_USER_KEY)

        // Each session is stored encrypted under the id of its auth user
        private fun getSessionKey(sessionId: String) = stringPreferencesKey(sessionId)

        private fun encrypt(session: Session): String = moshiSingleton
            .adapter(Session::class.java)
            .toJson(session)
            .let { AppKey.encrypt(it) }

        /**
         * Undoes encrypt in reverse order, and JSON that parses to null fails on !!.
         */
        private fun decrypt(encrypted: String): Session = encrypted
            .let { AppKey.decrypt(it) }
            .let { moshiSingleton.adapter(Session::class.java).fromJson(it)!! }
    }
}

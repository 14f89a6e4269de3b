/*
 * Keeps one LockUser per session in the lock DataStore, stored as JSON that is encrypted with
 * AppKey. Every preferences snapshot is mapped to the decoded user. Writes go through safeAccess
 * and return C2Result. The transform overload reads and writes inside a single edit, so each
 * change builds on the value that is stored at that moment.
 */
package com.zalvono.c2.password.data.lock.datasource

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.zalvono.c2.crypto.AppKey
import com.zalvono.c2.password.core.common.DataStoreDataSource
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.core.datastore.lockDataStore
import com.zalvono.c2.password.core.model.Session
import com.zalvono.c2.password.core.model.moshi.moshiSingleton
import com.zalvono.c2.password.data.lock.model.LockUser
import kotlinx.coroutines.flow.map

internal class DataStoreLockDataSource(
    session: Session,
    context: Context
) : LockDataSource, DataStoreDataSource {

    private val dataStore = context.lockDataStore

    /**
     * The session id itself is the key name, so each session has its own entry in the shared
     * store.
     */
    private val userKey = userKey(session.id)
    private fun getUser(preferences: Preferences): String? = preferences[userKey]

    // A stored user that cannot be decrypted or parsed is reported as null.
    private fun readUser(preferences: Preferences): LockUser? = runCatching {
        // A missing entry stays null and decrypt is skipped.
        getUser(preferences)?.decrypt()
    }.getOrNull()

    /**
     * Emits again on every DataStore change, with null when the entry is absent.
     */
    override val lockUser = dataStore.data.map { preferences -> readUser(preferences) }

    override suspend fun updateLockUser(lockUser: LockUser): C2Result<Unit> = safeAccess {
        dataStore.edit { it[userKey] = lockUser.encrypt() }
    }

    override suspend fun updateLockUser(transform: (LockUser) -> LockUser?) = safeAccess {
        dataStore.edit { preferences ->
            val user = readUser(preferences) ?: return@edit
            // A null from transform leaves the stored user as it is; it does not remove it.
            transform(user)?.let { preferences[userKey] = it.encrypt() }
        }
    }

    override suspend fun removeLockUser() = safeAccess {
        dataStore.edit { it.remove(userKey) }
    }

    /**
     * Removes every key in the lock DataStore, not only this session's key.
     */
    override suspend fun clear(): C2Result<Preferences> = safeAccess {
        dataStore.edit { it.clear() }
    }

    companion object {
        private fun userKey(id: String) = stringPreferencesKey(id)
        private fun LockUser.encrypt(): String {
            // Serializes with Moshi first and then encrypts; decrypt runs these steps in reverse.
            return AppKey.encrypt(moshiSingleton.adapter(LockUser::class.java).toJson(this))
        }

        private fun String.decrypt(): LockUser {
            // The !! turns a JSON null into an exception, which readUser turns into null.
            return moshiSingleton.adapter(LockUser::class.java).fromJson(AppKey.decrypt(this))!!
        }
    }
}

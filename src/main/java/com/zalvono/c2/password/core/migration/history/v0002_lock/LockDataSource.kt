/*
 * Writes lock users into the lock DataStore, each under its own id as AppKey-encrypted JSON.
 * update replaces any existing entry for that id within a single edit transaction.
 */
package com.zalvono.c2.password.core.migration.history.v0002_lock

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.zalvono.c2.crypto.AppKey
import com.zalvono.c2.password.core.datastore.getLockDataStore
import com.zalvono.c2.password.core.migration.model.LockUser
import com.zalvono.c2.password.core.model.moshi.moshiSingleton

internal class LockDataSource(context: Context) {

    private val dataStore = context.getLockDataStore()

    suspend fun update(lockUser: LockUser) {
        dataStore.edit { values ->
            values[userKey(lockUser.id)] = lockUser.encrypt()
        }
    }

    companion object {
        private fun userKey(id: String) = stringPreferencesKey(id)

        /**
         * Serialization comes before encryption, so a reader must decrypt first and then parse.
         */
        private fun LockUser.encrypt(): String {
            val serialized = moshiSingleton.adapter(LockUser::class.java).toJson(this)
            return AppKey.encrypt(serialized)
        }
    }
}

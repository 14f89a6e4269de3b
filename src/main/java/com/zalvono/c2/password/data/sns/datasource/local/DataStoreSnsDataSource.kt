/*
 * Persists a single SNS user in the sns DataStore as encrypted JSON. updateSnsUser turns the user
 * into JSON with Moshi, encrypts it with AppKey and writes it under one string key. snsUser
 * reverses these steps on every preferences emission, and emits null while the key is absent.
 * Writes run through safeAccess and return a C2Result, while reads are not wrapped.
 */
package com.zalvono.c2.password.data.sns.datasource.local

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.zalvono.c2.crypto.AppKey
import com.zalvono.c2.password.core.common.DataStoreDataSource
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.core.datastore.snsDataStore
import com.zalvono.c2.password.core.model.moshi.moshiSingleton
import com.zalvono.c2.password.data.sns.model.SnsUser
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class DataStoreSnsDataSource(
    context: Context,
) : LocalSnsDataSource, DataStoreDataSource {
    private val dataStore = context.snsDataStore

    /**
     * Decryption and parsing run inside the flow, so an exception from them reaches the collector
     * rather than a C2Result.
     */
    override val snsUser: Flow<SnsUser?> = dataStore.data.map { prefs ->
        prefs[SNS_USER_KEY]?.let { encrypted -> decrypt(encrypted) }
    }

    /**
     * The getter builds a new mapped flow each time it is accessed.
     */
    private val deviceId: Flow<String?>
        get() = dataStore.data.map { it[DEVICE_ID_KEY] }

    @Suppress("UNUSED")
    private suspend fun setDeviceId(deviceId: String) = dataStore.edit { it[DEVICE_ID_KEY] = deviceId }

    override suspend fun updateSnsUser(user: SnsUser): C2Result<Unit> = safeAccess {
        dataStore.edit { it[SNS_USER_KEY] = encrypt(user) }
    }

    override suspend fun clear(): C2Result<Unit> = safeAccess {
        // Only the user entry is removed, so any stored device_id remains.
        dataStore.edit { it.remove(SNS_USER_KEY) }
    }

    companion object {
        private val DEVICE_ID_KEY = stringPreferencesKey("device_id")
        private val SNS_USER_KEY = stringPreferencesKey("sns_user")

        private fun encrypt(snsUser: SnsUser): String {
            val snsUserJson = moshiSingleton.adapter(SnsUser::class.java).toJson(snsUser)
            return AppKey.encrypt(snsUserJson)
        }

        private fun decrypt(encrypted: String): SnsUser {
            val snsUserJson = AppKey.decrypt(encrypted)
            // A JSON literal null parses to null, and the non-null assertion then throws.
            return moshiSingleton.adapter(SnsUser::class.java).fromJson(snsUserJson)!!
        }
    }
}

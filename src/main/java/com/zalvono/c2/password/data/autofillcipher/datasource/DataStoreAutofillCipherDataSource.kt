/*
 * Keeps one session's autofill cipher list in the shared autofill DataStore as a single string
 * entry. To write, the list is wrapped in AutofillCiphers, turned into JSON with the shared Moshi
 * instance and passed through AppKey.encrypt. Reading reverses those steps each time the DataStore
 * emits, so the flow emits again after every change to the preferences. Writes run inside
 * safeAccess, which gives back a C2Result.
 */
package com.zalvono.c2.password.data.autofillcipher.datasource

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.squareup.moshi.JsonAdapter
import com.zalvono.c2.crypto.AppKey
import com.zalvono.c2.password.core.common.DataStoreDataSource
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.core.datastore.autofillDataStore
import com.zalvono.c2.password.core.model.Session
import com.zalvono.c2.password.core.model.moshi.moshiSingleton
import com.zalvono.c2.password.data.autofillcipher.model.AutofillCipher
import com.zalvono.c2.password.data.autofillcipher.model.AutofillCiphers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class DataStoreAutofillCipherDataSource(
    session: Session,
    context: Context,
) : AutofillCipherDataSource, DataStoreDataSource {

    private val dataStore: DataStore<Preferences> = context.autofillDataStore

    /**
     * The session id prefixes the key, so each session has its own entry; id "abc" gives the key
     * "abc_autofill_ciphers".
     */
    private val autofillCiphersKey = stringPreferencesKey(session.id + "_autofill_ciphers")

    override val autofillCiphers: Flow<List<AutofillCipher>> = dataStore.data
        .map { preferences ->
            val autofillCiphers = preferences[autofillCiphersKey]
                ?.let { encryptedCiphers -> decrypt(encryptedCiphers) }
                ?: AutofillCiphers.Empty
            autofillCiphers.list
        }

    /**
     * Replaces the whole stored list rather than merging with it; an empty list is still encrypted
     * and stored instead of removing the key.
     */
    override suspend fun saveAutofillCiphers(ciphers: List<AutofillCipher>): C2Result<Unit> = safeAccess {
        dataStore.edit { preferences ->
            preferences[autofillCiphersKey] = encrypt(AutofillCiphers(ciphers))
        }
    }

    override suspend fun clear(): C2Result<Unit> = safeAccess {
        dataStore.edit { preferences ->
            preferences.remove(autofillCiphersKey)
        }
    }

    companion object {
        private fun encrypt(autofillCiphers: AutofillCiphers): String {
            val adapter: JsonAdapter<AutofillCiphers> = moshiSingleton.adapter(AutofillCiphers::class.java)
            val json = adapter.toJson(autofillCiphers)
            return AppKey.encrypt(json)
        }

        private fun decrypt(encrypted: String): AutofillCiphers {
            val json = AppKey.decrypt(encrypted)
            val adapter: JsonAdapter<AutofillCiphers> = moshiSingleton.adapter(AutofillCiphers::class.java)
            // Moshi returns null for the JSON literal null, which this turns into a
            // NullPointerException.
            return adapter.fromJson(json)!!
        }
    }
}

/*
 * Turns the account DataStore into a flow of the current account, found via the stored current id
 * and decrypted from JSON on every preferences change.
 */
package com.zalvono.c2.password.core.migration.history.v0004_session

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import com.zalvono.c2.crypto.AppKey
import com.zalvono.c2.password.core.datastore.accountDataStore
import com.zalvono.c2.password.core.migration.model.AccountLegacy
import com.zalvono.c2.password.core.model.moshi.moshiSingleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class AccountDataSource(context: Context) {

  companion object {
    private val CURRENT_ID_KEY = stringPreferencesKey("current_id")
    /**
     * Accounts are keyed by their bare id, sharing one namespace with current_id.
     */
    private fun accountKey(id: String) = stringPreferencesKey(id)

    private fun String.decrypt(): AccountLegacy {
      val json = AppKey.decrypt(this)
      // Any decrypt or parse failure, or JSON null hitting !!, throws into the flow.
      return moshiSingleton.adapter(AccountLegacy::class.java).fromJson(json)!!
    }
  }

  private val accountDataStore: DataStore<Preferences> = context.accountDataStore

  val account: Flow<AccountLegacy?> =
    accountDataStore.data.map { preferences ->
      val currentId = preferences.getCurrentId()
      // Yields null when no current id is set or no entry exists for it.
      val accountEnc = currentId?.let { preferences.account(it) }
      accountEnc?.decrypt()
    }

  private fun Preferences.getCurrentId() = this[CURRENT_ID_KEY]

  private fun Preferences.account(id: String) = this[accountKey(id)]
}

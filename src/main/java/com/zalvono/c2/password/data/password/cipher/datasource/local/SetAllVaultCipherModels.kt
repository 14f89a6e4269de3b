/*
 * Writes all per-vault cipher models as a single JSON string under vaultCiphersKey, replacing the
 * previous value in the passed preferences; saving them is up to the caller.
 */
package com.zalvono.c2.password.data.password.cipher.datasource.local

import androidx.datastore.preferences.core.MutablePreferences
import com.zalvono.c2.password.core.model.cipher.model.AllVaultCipherModels
import com.zalvono.c2.password.core.model.moshi.moshiSingleton

internal fun DataStoreCipherDataSource.setAllVaultCipherModels(
    preferences: MutablePreferences,
    models: AllVaultCipherModels,
) {
    preferences[vaultCiphersKey] = moshiSingleton.adapter(AllVaultCipherModels::class.java).toJson(models)
}

/*
 * Encodes the flat CipherModels collection to JSON with the shared Moshi adapter and sets it under
 * ciphersKey in the given preferences, overwriting any earlier entry.
 */
package com.zalvono.c2.password.data.password.cipher.datasource.local

import androidx.datastore.preferences.core.MutablePreferences
import com.zalvono.c2.password.core.model.cipher.model.CipherModels
import com.zalvono.c2.password.core.model.moshi.moshiSingleton

internal fun DataStoreCipherDataSource.setCipherModels(
    preferences: MutablePreferences,
    models: CipherModels,
) {
    preferences[ciphersKey] = moshiSingleton.adapter(CipherModels::class.java).toJson(models)
}

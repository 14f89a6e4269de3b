/*
 * Stores the shared-cipher flag map as JSON under sharedCiphersKey in the given preferences.
 */
package com.zalvono.c2.password.data.password.cipher.datasource.local

import androidx.datastore.preferences.core.MutablePreferences
import com.zalvono.c2.password.core.model.cipher.model.SharedCiphers
import com.zalvono.c2.password.core.model.moshi.moshiSingleton

internal fun DataStoreCipherDataSource.setSharedCiphers(
    preferences: MutablePreferences,
    sharedCiphers: Map<String, Boolean>,
) {
    // The map is wrapped in SharedCiphers before encoding, so the stored JSON follows that class's
    // shape rather than a bare map's.
    preferences[sharedCiphersKey] = moshiSingleton.adapter(SharedCiphers::class.java).toJson(SharedCiphers(sharedCiphers))
}

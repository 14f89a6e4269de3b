/*
 * Serializes every tenant-vault cipher model into one JSON string with the shared Moshi instance
 * and stores it under tenantVaultCiphersKey.
 */
package com.zalvono.c2.password.data.password.cipher.datasource.local

import androidx.datastore.preferences.core.MutablePreferences
import com.zalvono.c2.password.core.model.cipher.model.AllTenantVaultCipherModels
import com.zalvono.c2.password.core.model.moshi.moshiSingleton

internal fun DataStoreCipherDataSource.setAllTenantVaultCipherModels(
    preferences: MutablePreferences,
    models: AllTenantVaultCipherModels,
) {
    // Assigning to the key overwrites any earlier value, and only the passed preferences change;
    // saving them is left to the caller.
    preferences[tenantVaultCiphersKey] = moshiSingleton.adapter(AllTenantVaultCipherModels::class.java).toJson(models)
}

/*
 * Serializes the whole vault ignore set to JSON with the shared Moshi adapter. It stores the
 * result under vaultIgnoreAlertsKey in the given preferences, replacing any earlier value for that
 * key.
 */
package com.zalvono.c2.password.data.password.alert.datasource.local

import androidx.datastore.preferences.core.MutablePreferences

import com.zalvono.c2.password.core.model.moshi.moshiSingleton
import com.zalvono.c2.password.data.password.alert.model.model.AllVaultIgnoreAlertModels

internal fun DataStoreAlertDataSource.writeAllVaultIgnoreAlertModels(
    preferences: MutablePreferences,
    models: AllVaultIgnoreAlertModels
) {
    preferences[vaultIgnoreAlertsKey] = moshiSingleton.adapter(AllVaultIgnoreAlertModels::class.java).toJson(models)
}

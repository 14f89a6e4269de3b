/*
 * Stores one ignore model as a JSON string under ignoreAlertsKey in the passed preferences,
 * overwriting any earlier value for that key.
 */
package com.zalvono.c2.password.data.password.alert.datasource.local

import androidx.datastore.preferences.core.MutablePreferences

import com.zalvono.c2.password.core.model.moshi.moshiSingleton
import com.zalvono.c2.password.data.password.alert.model.model.IgnoreAlertModel

internal fun DataStoreAlertDataSource.writeIgnoreAlertModel(
    preferences: MutablePreferences,
    model: IgnoreAlertModel
) {
    preferences[ignoreAlertsKey] = moshiSingleton.adapter(IgnoreAlertModel::class.java).toJson(model)
}

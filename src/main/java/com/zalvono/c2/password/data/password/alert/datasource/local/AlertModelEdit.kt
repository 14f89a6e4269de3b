/*
 * Writes one AlertModel into preferences as a JSON string built by the shared Moshi instance,
 * packaged as a suspend edit block of the shape DataStore's edit accepts.
 */
package com.zalvono.c2.password.data.password.alert.datasource.local

import androidx.datastore.preferences.core.MutablePreferences
import com.zalvono.c2.password.core.model.moshi.getMoshiSingleton
import com.zalvono.c2.password.data.password.alert.model.model.AlertModel

internal class AlertModelEdit(
    private val source: DataStoreAlertDataSource,
    private val model: AlertModel,
) : suspend (MutablePreferences) -> Unit {

    override suspend fun invoke(preferences: MutablePreferences) {
        // Replaces any earlier JSON under the alerts key outright; nothing is merged.
        preferences[source.alertsKey] =
            getMoshiSingleton().adapter(AlertModel::class.java)
                .toJson(model)
    }
}

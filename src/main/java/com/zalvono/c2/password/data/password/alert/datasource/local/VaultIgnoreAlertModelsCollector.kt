/*
 * Decodes each Preferences snapshot's vault ignore entry into AllVaultIgnoreAlertModels and
 * forwards it, like the tenant collector but reading vaultIgnoreAlertsKey.
 */
package com.zalvono.c2.password.data.password.alert.datasource.local

import androidx.datastore.preferences.core.Preferences
import com.zalvono.c2.password.core.model.moshi.getMoshiSingleton
import com.zalvono.c2.password.data.password.alert.model.model.AllVaultIgnoreAlertModels
import kotlinx.coroutines.flow.FlowCollector

internal class VaultIgnoreAlertModelsCollector(
    private val collector: FlowCollector<AllVaultIgnoreAlertModels?>,
    private val source: DataStoreAlertDataSource,
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        // An absent key forwards null rather than skipping the emission.
        val data = value[source.vaultIgnoreAlertsKey]?.let { json ->
            val adapter = getMoshiSingleton().adapter(AllVaultIgnoreAlertModels::class.java)
            // A stored JSON null throws a NullPointerException here.
            adapter.fromJson(json)!!
        }
        collector.emit(data)
    }
}

/*
 * Turns each Preferences snapshot into the tenant vault alert set by reading
 * source.tenantVaultAlertsKey and decoding its JSON as AllVaultAlertModels, then passes the result
 * to the wrapped collector.
 */
package com.zalvono.c2.password.data.password.alert.datasource.local

import androidx.datastore.preferences.core.Preferences
import com.zalvono.c2.password.core.model.moshi.moshiSingleton
import com.zalvono.c2.password.data.password.alert.model.model.AllVaultAlertModels
import kotlinx.coroutines.flow.FlowCollector

class AllTenantVaultAlertModelsMapCollector(
    private val collector: FlowCollector<AllVaultAlertModels?>,
    private val source: DataStoreAlertDataSource,
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        // An absent entry emits null, while present text that decodes to JSON null throws at the
        // !!.
        val data = value[source.tenantVaultAlertsKey]?.let {
            with(moshiSingleton.adapter(AllVaultAlertModels::class.java)) {
                fromJson(it)!!
            }
        }
        collector.emit(data)
    }
}

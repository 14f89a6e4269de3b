/*
 * Turns each Preferences snapshot into a nullable AllTenantVaultCipherModels. It parses the JSON
 * stored under the data source's tenantVaultCiphersKey with the shared Moshi adapter and emits the
 * result downstream.
 */
package com.zalvono.c2.password.data.password.cipher.datasource.local

import androidx.datastore.preferences.core.Preferences
import com.zalvono.c2.password.core.model.cipher.model.AllTenantVaultCipherModels
import com.zalvono.c2.password.core.model.moshi.moshiSingleton
import kotlinx.coroutines.flow.FlowCollector

internal class AllTenantVaultCipherModelsCollector(
    private val collector: FlowCollector<AllTenantVaultCipherModels?>,
    private val source: DataStoreCipherDataSource
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        collector.emit(
            value[source.tenantVaultCiphersKey]?.let {
                moshiSingleton.adapter(
                    AllTenantVaultCipherModels::class.java
                ).fromJson(it)!!
            }
        )
    }
}

/*
 * Turns each Preferences snapshot into a nullable AllSharedCiphers for a downstream collector. It
 * reads the JSON string stored under the data source's allSharedTenantVaultCiphersKey and decodes
 * it with the shared Moshi adapter.
 */
package com.zalvono.c2.password.data.password.cipher.datasource.local

import androidx.datastore.preferences.core.Preferences
import com.zalvono.c2.password.core.model.cipher.model.AllSharedCiphers
import com.zalvono.c2.password.core.model.moshi.moshiSingleton
import kotlinx.coroutines.flow.FlowCollector

internal class AllSharedTenantVaultCiphersCollector(
    private val collector: FlowCollector<AllSharedCiphers?>,
    private val source: DataStoreCipherDataSource
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        collector.emit(
            value[source.allSharedTenantVaultCiphersKey]?.let {
                moshiSingleton.adapter(
                    AllSharedCiphers::class.java
                ).fromJson(it)!!
            }
        )
    }
}

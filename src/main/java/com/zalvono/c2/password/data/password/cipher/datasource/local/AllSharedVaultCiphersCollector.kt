/*
 * Turns each Preferences snapshot into a nullable AllSharedCiphers. It reads the JSON under
 * allSharedVaultCiphersKey and decodes it with the shared Moshi adapter; this is the same decoder
 * shape as the tenant variant, but with a different key.
 */
package com.zalvono.c2.password.data.password.cipher.datasource.local

import androidx.datastore.preferences.core.Preferences
import com.zalvono.c2.password.core.model.cipher.model.AllSharedCiphers
import com.zalvono.c2.password.core.model.moshi.moshiSingleton
import kotlinx.coroutines.flow.FlowCollector

internal class AllSharedVaultCiphersCollector(
    private val collector: FlowCollector<AllSharedCiphers?>,
    private val source: DataStoreCipherDataSource
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        collector.emit(
            value[source.allSharedVaultCiphersKey]?.let {
                moshiSingleton.adapter(
                    AllSharedCiphers::class.java
                ).fromJson(it)!!
            }
        )
    }
}

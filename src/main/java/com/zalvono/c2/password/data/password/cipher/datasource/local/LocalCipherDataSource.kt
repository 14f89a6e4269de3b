/*
 * Defines the local storage contract for cipher data in three scopes: flat cipher models, models
 * grouped per vault, and models grouped per tenant vault. Each scope has a matching map of
 * shared-cipher flags. Every member is a suspend function returning C2Result, so callers run it
 * from a coroutine and read the outcome from that result. Getters return a whole scope at once.
 * Updaters take either one model or a whole collection.
 */
package com.zalvono.c2.password.data.password.cipher.datasource.local

import com.zalvono.c2.password.core.common.LocalDataSource
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.core.model.cipher.model.AllTenantVaultCipherModels
import com.zalvono.c2.password.core.model.cipher.model.AllVaultCipherModels
import com.zalvono.c2.password.core.model.cipher.model.CipherModel
import com.zalvono.c2.password.core.model.cipher.model.CipherModels
import com.zalvono.c2.password.core.model.cipher.model.TenantVaultCipherModel
import com.zalvono.c2.password.core.model.cipher.model.VaultCipherModel
import com.zalvono.c2.password.data.password.cipher.datasource.CipherDataSource

interface LocalCipherDataSource : LocalDataSource, CipherDataSource {

    suspend fun getCipherModels(): C2Result<CipherModels>

    suspend fun updateCipherModel(model: CipherModel): C2Result<Unit>

    /**
     * Takes the full collection, unlike updateCipherModel just above, which takes a single model.
     */
    suspend fun updateCipherModels(models: CipherModels): C2Result<Unit>

    suspend fun getAllVaultCipherModels(): C2Result<AllVaultCipherModels>

    suspend fun updateVaultCipherModel(model: VaultCipherModel): C2Result<Unit>

    suspend fun updateAllVaultCipherModels(allModels: AllVaultCipherModels): C2Result<Unit>

    suspend fun getAllTenantVaultCipherModels(): C2Result<AllTenantVaultCipherModels>

    suspend fun updateTenantVaultCipherModel(model: TenantVaultCipherModel): C2Result<Unit>

    suspend fun updateAllTenantVaultCipherModels(allModels: AllTenantVaultCipherModels): C2Result<Unit>

    /**
     * Flags are keyed by String, and this map has the same shape as the inner maps returned by the
     * two nested shared-cipher getters below.
     */
    suspend fun getSharedCiphers(): C2Result<Map<String, Boolean>>

    suspend fun updateSharedCiphers(sharedCiphers: Map<String, Boolean>): C2Result<Unit>

    /**
     * The outer String key groups one flag map per entry.
     */
    suspend fun getAllSharedVaultCiphers(): C2Result<Map<String, Map<String, Boolean>>>

    suspend fun updateAllSharedVaultCiphers(allSharedCiphers: Map<String, Map<String, Boolean>>): C2Result<Unit>

    suspend fun getAllSharedTenantVaultCiphers(): C2Result<Map<String, Map<String, Boolean>>>

    suspend fun updateAllSharedTenantVaultCiphers(allSharedCiphers: Map<String, Map<String, Boolean>>): C2Result<Unit>

    suspend fun clear(): C2Result<Unit>
}

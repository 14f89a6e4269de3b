/*
 * Declares suspend lookups of one cipher model by id, either from the user's own store or within a
 * given vault. Each lookup returns its result wrapped in C2Result.
 */
package com.zalvono.c2.password.data.password.cipher.datasource

import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.core.model.cipher.model.CipherModel
import com.zalvono.c2.password.core.model.cipher.model.TenantVaultCipherModel
import com.zalvono.c2.password.core.model.cipher.model.VaultCipherModel

interface CipherDataSource {

    suspend fun getCipherModel(id: String): C2Result<CipherModel>
    /**
     * The vault-scoped lookups take the same vaultId and id parameters and differ only in the
     * model type they return.
     */
    suspend fun getTenantVaultCipherModel(vaultId: String, id: String): C2Result<TenantVaultCipherModel>
    suspend fun getVaultCipherModel(vaultId: String, id: String): C2Result<VaultCipherModel>
}

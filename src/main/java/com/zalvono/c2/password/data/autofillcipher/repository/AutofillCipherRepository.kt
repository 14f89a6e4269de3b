/*
 * Exposes the locally stored autofill ciphers as a Flow and forwards saves and clears to the
 * injected data source, returning its C2Result unchanged.
 */
package com.zalvono.c2.password.data.autofillcipher.repository

import com.zalvono.c2.password.core.common.LocalRepository
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.data.autofillcipher.datasource.AutofillCipherDataSource
import com.zalvono.c2.password.data.autofillcipher.model.AutofillCipher
import kotlinx.coroutines.flow.Flow

class AutofillCipherRepository(
    override val localDataSource: AutofillCipherDataSource
) : LocalRepository {
    /**
     * Read once at construction, so every collector gets the same flow the data source exposed.
     */
    val autofillCiphers: Flow<List<AutofillCipher>> = localDataSource.autofillCiphers

    /**
     * The whole list goes to saveAutofillCiphers in one call.
     */
    suspend fun updateAutofillCiphers(ciphers: List<AutofillCipher>): C2Result<Unit> =
        localDataSource.saveAutofillCiphers(ciphers)

    suspend fun clear(): C2Result<Unit> = localDataSource.clear()
}

/*
 * Contract for locally storing autofill ciphers: a flow to observe the list, a save that takes a
 * whole list, and a clear, with each write returning a C2Result.
 */
package com.zalvono.c2.password.data.autofillcipher.datasource

import com.zalvono.c2.password.core.common.LocalDataSource
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.data.autofillcipher.model.AutofillCipher
import kotlinx.coroutines.flow.Flow

interface AutofillCipherDataSource : LocalDataSource {
    val autofillCiphers: Flow<List<AutofillCipher>>
    suspend fun saveAutofillCiphers(ciphers: List<AutofillCipher>): C2Result<Unit>
    suspend fun clear(): C2Result<Unit>
}

/*
 * Contract for locally stored accounts. Reads are flows of current values, while saving and
 * removing are suspend calls that report their outcome as a `C2Result`.
 */
package com.zalvono.c2.password.data.account.datasource.local

import com.zalvono.c2.password.core.common.LocalDataSource
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.core.model.account.Account
import kotlinx.coroutines.flow.Flow

interface LocalAccountDataSource : LocalDataSource {
    fun getAccount(): Flow<Account?>

    fun getAccounts(ids: List<String>): Flow<List<Account>>

    suspend fun saveAccount(account: Account): C2Result<Unit>

    suspend fun removeAccount(): C2Result<Unit>
}

/*
 * Keeps account data in two places. The cached account is read from local storage as a flow, and
 * everything else goes to the remote source. A successful remote fetch is written to local
 * storage, which is where the account flow reads from. Every other call passes straight through to
 * one data source without touching the other.
 */
package com.zalvono.c2.password.data.account.repository

import com.zalvono.c2.auth.model.Domain
import com.zalvono.c2.password.core.common.LocalRepository
import com.zalvono.c2.password.core.common.RemoteRepository
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.core.model.account.Account
import com.zalvono.c2.password.core.network.password.Metadata
import com.zalvono.c2.password.data.account.datasource.local.LocalAccountDataSource
import com.zalvono.c2.password.data.account.datasource.remote.RemoteAccountDataSource
import kotlinx.coroutines.flow.Flow

class AccountRepository(
    override val remoteDataSource: RemoteAccountDataSource,
    override val localDataSource: LocalAccountDataSource
) : LocalRepository, RemoteRepository {

    /**
     * Created once from the local source. It reads only the stored copy and never triggers a
     * remote request.
     */
    val account: Flow<Account?> = localDataSource.getAccount()

    // Fetches the account remotely and caches it locally on success.
    suspend fun getAccount(): C2Result<Account> =
        remoteDataSource.getAccount().onSuccess {
            // Only the payload of a successful result is saved, so an error leaves the stored
            // account as it was.
            localDataSource.saveAccount(it.data)
        }

    /**
     * Clears only the local copy and sends nothing to the remote source.
     */
    suspend fun removeAccount() = localDataSource.removeAccount()

    suspend fun agreeTos(): C2Result<Unit> = remoteDataSource.agreeTos()

    suspend fun getRegisteredDomains(): C2Result<List<Domain>> = remoteDataSource.getRegisteredDomains()

    suspend fun subscribeFreePlan(metadata: Metadata): C2Result<Unit> = remoteDataSource.subscribeFreePlan(metadata)

    /**
     * Neither read nor update of metadata touches local storage, and a null map from the remote
     * source is returned as is.
     */
    suspend fun getAccountMetadata(): C2Result<Map<String, Any>?> = remoteDataSource.getAccountMetadata()

    suspend fun updateAccountMetadata(metadata: Map<String, Any>): C2Result<Unit> = remoteDataSource.updateAccountMetadata(metadata)
}

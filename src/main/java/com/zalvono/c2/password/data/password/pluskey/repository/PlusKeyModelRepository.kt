/*
 * Wraps the plus-key data sources. Creating and fetching go to the remote source, and a successful
 * fetch also saves the returned data locally, so getLocalPlusKey can serve it later without the
 * network. clear only empties the local copy.
 */
package com.zalvono.c2.password.data.password.pluskey.repository

import com.zalvono.c2.password.core.common.LocalRepository
import com.zalvono.c2.password.core.common.RemoteRepository
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.data.password.pluskey.datasource.local.LocalPlusKeyDataSource
import com.zalvono.c2.password.data.password.pluskey.datasource.remote.RemotePlusKeyDataSource
import com.zalvono.c2.password.data.password.pluskey.model.CreatePlusKeyParams
import com.zalvono.c2.password.data.password.pluskey.model.PlusKeyModel

class PlusKeyModelRepository(
    override val localDataSource: LocalPlusKeyDataSource,
    override val remoteDataSource: RemotePlusKeyDataSource,
) : LocalRepository, RemoteRepository {

    suspend fun createPlusKey(keys: List<CreatePlusKeyParams>) = remoteDataSource.createPlusKey(keys)

    /**
     * When the remote call succeeds but carries null data, nothing is saved and the earlier local
     * copy stays.
     */
    suspend fun getPlusKey() = remoteDataSource.getPlusKey().onSuccess {
        it.data?.let { localDataSource.savePlusKey(it) }
    }

    suspend fun getLocalPlusKey() = localDataSource.getPlusKey()

    suspend fun clear() = localDataSource.clear()

}

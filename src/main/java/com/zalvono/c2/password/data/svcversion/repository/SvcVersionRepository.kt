/*
 * Fetches the service version for a given client type from the remote source and, in the success
 * branch, stores the fetched data in the local source. It also exposes the locally held version
 * for readers.
 */
package com.zalvono.c2.password.data.svcversion.repository

import com.zalvono.c2.password.core.common.LocalRepository
import com.zalvono.c2.password.core.common.RemoteRepository
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.core.network.svcversion.ClientType
import com.zalvono.c2.password.data.svcversion.datasource.local.LocalSvcVersionDataSource
import com.zalvono.c2.password.data.svcversion.datasource.remote.RemoteSvcVersionDataSource
import com.zalvono.c2.password.data.svcversion.model.VersionModel

class SvcVersionRepository(
    override val localDataSource: LocalSvcVersionDataSource,
    override val remoteDataSource: RemoteSvcVersionDataSource,
) : LocalRepository, RemoteRepository {

    /**
     * Exposed directly from the local source; the min-version check reads its first value as the
     * cached version.
     */
    val version = localDataSource.version

    suspend fun getVersion(
        clientType: ClientType
    ): C2Result<VersionModel> = remoteDataSource.getVersion(clientType).onSuccess {
        // Writing the fetched data here lets later lazy checks reuse it without another remote
        // call.
        localDataSource.updateVersion(it.data)
    }
}

/*
 * Remote contract for fetching the service version for a given ClientType, returning the outcome
 * wrapped in a C2Result rather than the bare model.
 */
package com.zalvono.c2.password.data.svcversion.datasource.remote

import com.zalvono.c2.password.core.common.RemoteDataSource
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.core.network.svcversion.ClientType
import com.zalvono.c2.password.data.svcversion.model.VersionModel

interface RemoteSvcVersionDataSource : RemoteDataSource {

    suspend fun getVersion(clientType: ClientType): C2Result<VersionModel>
}

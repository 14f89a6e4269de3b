/*
 * Fetches version info for a client type from the network API and keeps only its minimum and
 * latest versions in a VersionModel, running the call through safeRequest so callers receive a
 * C2Result.
 */
package com.zalvono.c2.password.data.svcversion.datasource.remote

import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.core.network.svcversion.ClientType
import com.zalvono.c2.password.core.network.svcversion.SvcVersionDataSource
import com.zalvono.c2.password.data.svcversion.model.VersionModel

class C2SvcVersionDataSource(
    private val svcVersionApi: SvcVersionDataSource
) : RemoteSvcVersionDataSource {

    override suspend fun getVersion(clientType: ClientType): C2Result<VersionModel> = safeRequest {
        svcVersionApi.getVersionByServiceClientV1(clientType).let { model ->
            VersionModel(model.minVersion, model.latestVersion)
        }
    }
}

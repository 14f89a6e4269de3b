/*
 * Local cache contract for the service version: a flow of a nullable VersionModel plus a
 * suspending write whose outcome comes back as a C2Result.
 */
package com.zalvono.c2.password.data.svcversion.datasource.local

import com.zalvono.c2.password.core.common.LocalDataSource
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.data.svcversion.model.VersionModel
import kotlinx.coroutines.flow.Flow

interface LocalSvcVersionDataSource : LocalDataSource {

    val version: Flow<VersionModel?>

    suspend fun updateVersion(version: VersionModel): C2Result<Unit>
}

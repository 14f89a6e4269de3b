/*
 * Checks whether this build's version code meets the service's minimum version, either from the
 * cached version when lazy or from a fresh fetch.
 */
package com.zalvono.c2.password.data.svcversion.usecase

import com.zalvono.c2.password.core.model.BuildInfo
import com.zalvono.c2.password.core.network.svcversion.ClientType
import com.zalvono.c2.password.data.svcversion.repository.SvcVersionRepository

import kotlinx.coroutines.flow.first

class EnsureMinVersionHighEnoughUseCase(
    private val buildInfo: BuildInfo,
    private val svcVersionRepository: SvcVersionRepository
) {

    suspend operator fun invoke(lazily: Boolean): Boolean {
        val cachedVersion = svcVersionRepository.version.first()
        // If not lazy, or if nothing is cached, the version is fetched remotely; when that yields
        // no data, the check returns true.
        val version = (if (lazily) cachedVersion else null) ?: svcVersionRepository
            .getVersion(ClientType.ANDROID)
            .tryData
            ?: return true // fail, pass as high version
        // Example: versionCode 12 with min 10 passes; min 13 fails.
        return buildInfo.versionCode >= version.min
    }

}

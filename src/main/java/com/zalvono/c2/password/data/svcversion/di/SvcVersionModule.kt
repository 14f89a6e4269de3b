/*
 * Registers the service-version data layer with Koin: two data source implementations exposed
 * under their interface types, plus the repository and use case, each as a factory.
 */
package com.zalvono.c2.password.data.svcversion.di

import com.zalvono.c2.password.data.svcversion.datasource.local.DataStoreSvcVersionDataSource
import com.zalvono.c2.password.data.svcversion.datasource.local.LocalSvcVersionDataSource
import com.zalvono.c2.password.data.svcversion.datasource.remote.C2SvcVersionDataSource
import com.zalvono.c2.password.data.svcversion.datasource.remote.RemoteSvcVersionDataSource
import com.zalvono.c2.password.data.svcversion.repository.SvcVersionRepository
import com.zalvono.c2.password.data.svcversion.usecase.EnsureMinVersionHighEnoughUseCase
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.bind
import org.koin.dsl.module

val svcVersionModule = module {
    // Each resolution builds a new instance, filling constructor parameters from Koin; bind also
    // registers it under the interface type.
    factoryOf(::DataStoreSvcVersionDataSource) bind LocalSvcVersionDataSource::class
    factoryOf(::C2SvcVersionDataSource) bind RemoteSvcVersionDataSource::class
    factoryOf(::SvcVersionRepository)
    factoryOf(::EnsureMinVersionHighEnoughUseCase)
}

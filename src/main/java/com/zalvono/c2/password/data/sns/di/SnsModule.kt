/*
 * Registers the SNS data layer with Koin. Each concrete data source is bound to its interface, so
 * SnsRepository can receive it by type.
 */
package com.zalvono.c2.password.data.sns.di

import com.zalvono.c2.password.data.sns.datasource.local.DataStoreSnsDataSource
import com.zalvono.c2.password.data.sns.datasource.local.LocalSnsDataSource
import com.zalvono.c2.password.data.sns.datasource.remote.C2SnsDataSource
import com.zalvono.c2.password.data.sns.datasource.remote.SnsRemoteDataSource
import com.zalvono.c2.password.data.sns.repository.SnsRepository
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.bind
import org.koin.dsl.module

val snsModule = module {
    // factoryOf creates a new instance on every resolution, so none of these three registrations
    // is a singleton.
    factoryOf(::C2SnsDataSource) bind SnsRemoteDataSource::class
    factoryOf(::DataStoreSnsDataSource) bind LocalSnsDataSource::class
    factoryOf(::SnsRepository)
}

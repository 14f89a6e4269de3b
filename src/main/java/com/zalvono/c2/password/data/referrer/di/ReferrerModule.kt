/*
 * Wires the referrer feature into Koin. The data source and repository are created fresh on each
 * request, while one ReferrerService is built eagerly.
 */
package com.zalvono.c2.password.data.referrer.di

import com.zalvono.c2.password.data.referrer.datasource.DataStoreReferrerDataSource
import com.zalvono.c2.password.data.referrer.datasource.LocalReferrerDataSource
import com.zalvono.c2.password.data.referrer.repository.ReferrerRepository
import com.zalvono.c2.password.data.referrer.util.ReferrerService
import org.koin.core.module.dsl.createdAtStart
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module

val referrerModule = module {
    factoryOf(::DataStoreReferrerDataSource) bind LocalReferrerDataSource::class
    factoryOf(::ReferrerRepository)
    // createdAtStart makes the service's init block connect to the install referrer when Koin
    // starts.
    singleOf(::ReferrerService) { createdAtStart() }
}

/*
 * Registers the activity log layer in a Koin module. Each entry is built by constructor reference,
 * and the two data sources are also bound to their interfaces so dependents can resolve them by
 * interface type.
 */
package com.zalvono.c2.password.data.activitylog.di

import com.zalvono.c2.password.data.activitylog.datasource.local.DataStoreActivityLogDataSource
import com.zalvono.c2.password.data.activitylog.datasource.local.LocalActivityLogDataSource
import com.zalvono.c2.password.data.activitylog.datasource.remote.PasswordActivityLogDataSource
import com.zalvono.c2.password.data.activitylog.datasource.remote.RemoteActivityLogDataSource
import com.zalvono.c2.password.data.activitylog.repository.ActivityLogRepository
import com.zalvono.c2.password.data.activitylog.usecase.AddActivityLogUseCase
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.bind
import org.koin.dsl.module

val activityLogModule = module {

    // factoryOf makes a new instance on every lookup, and bind also registers that instance under
    // the interface type.
    factoryOf(::DataStoreActivityLogDataSource) bind LocalActivityLogDataSource::class
    factoryOf(::PasswordActivityLogDataSource) bind RemoteActivityLogDataSource::class
    // Registered under its own class only, with no interface binding.
    factoryOf(::ActivityLogRepository)
    factoryOf(::AddActivityLogUseCase)
}

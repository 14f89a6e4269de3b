/*
 * Registers the password-alert data layer with Koin: a DataStore-backed local source and a remote
 * source, each bound to its interface, a model repository built per injection, and one shared
 * AlertRepository.
 */
package com.zalvono.c2.password.data.password.alert.di

import com.zalvono.c2.password.data.password.alert.datasource.local.DataStoreAlertDataSource
import com.zalvono.c2.password.data.password.alert.datasource.local.LocalAlertDataSource
import com.zalvono.c2.password.data.password.alert.datasource.remote.PasswordAlertDataSource
import com.zalvono.c2.password.data.password.alert.datasource.remote.RemoteAlertDataSource
import com.zalvono.c2.password.data.password.alert.repository.AlertModelRepository
import com.zalvono.c2.password.data.password.alert.repository.AlertRepository
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module

val alertModule = module {
    // A constructor that asks for LocalAlertDataSource gets this class, and the concrete type
    // stays resolvable as well.
    factoryOf(::DataStoreAlertDataSource) bind LocalAlertDataSource::class
    factoryOf(::PasswordAlertDataSource) bind RemoteAlertDataSource::class
    factoryOf(::AlertModelRepository)
    // Single: it holds the decrypted alerts in memory, which every reader must share.
    singleOf(::AlertRepository)
}

/*
 * Koin module in which every injection builds a fresh instance. Requests for
 * LocalPreferencesDataSource receive the DataStore-backed implementation, and
 * PreferencesRepository is also built per request.
 */
package com.zalvono.c2.password.data.preferences.di

import com.zalvono.c2.password.data.preferences.datasource.DataStorePreferencesDataSource
import com.zalvono.c2.password.data.preferences.datasource.LocalPreferencesDataSource
import com.zalvono.c2.password.data.preferences.repository.PreferencesRepository
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.bind
import org.koin.dsl.module

val preferencesModule = module {
    factoryOf(::DataStorePreferencesDataSource) bind LocalPreferencesDataSource::class
    factoryOf(::PreferencesRepository)
}

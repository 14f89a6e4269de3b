package com.zalvono.c2.password.data.account.di

import com.zalvono.c2.password.data.account.datasource.local.DataStoreAccountDataSource
import com.zalvono.c2.password.data.account.datasource.local.LocalAccountDataSource
import com.zalvono.c2.password.data.account.datasource.remote.PasswordAccountDataSource
import com.zalvono.c2.password.data.account.datasource.remote.RemoteAccountDataSource
import com.zalvono.c2.password.data.account.repository.AccountRepository
import com.zalvono.c2.password.data.account.usecase.AgreeTosUseCase
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Koin module for account-related dependencies in the `c2 password` application.
 *
 * This module provides bindings for data sources, repositories, and use cases
 * that handle account-related operations such as account information
 * and ToS agreement.
 */
val accountModule = module {
    // factoryOf builds a new instance on every injection, so no state is shared between consumers;
    // bind also registers it under LocalAccountDataSource, so requesting that interface yields
    // this class.
    factoryOf(::DataStoreAccountDataSource) bind LocalAccountDataSource::class
    // Requesting RemoteAccountDataSource likewise yields a fresh PasswordAccountDataSource each
    // time.
    factoryOf(::PasswordAccountDataSource) bind RemoteAccountDataSource::class

    factoryOf(::AccountRepository)

    factoryOf(::AgreeTosUseCase)
}

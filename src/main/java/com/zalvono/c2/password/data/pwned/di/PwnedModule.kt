/*
 * Registers the pwned data layer with Koin, binding the DataStore and password API sources to
 * their interfaces so consumers resolve interfaces rather than classes.
 */
package com.zalvono.c2.password.data.pwned.di

import com.zalvono.c2.password.data.pwned.datasource.local.DataStorePwnedDataSource
import com.zalvono.c2.password.data.pwned.datasource.local.LocalPwnedDataSource
import com.zalvono.c2.password.data.pwned.datasource.remote.PasswordPwnedDataSource
import com.zalvono.c2.password.data.pwned.datasource.remote.RemotePwnedDataSource
import com.zalvono.c2.password.data.pwned.repository.PwnedRepository
import com.zalvono.c2.password.data.pwned.usecase.GetPwnedPasswordsUseCase
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.bind
import org.koin.dsl.module

val pwnedModule = module {
    // factoryOf builds a new instance on every resolution, so none of these objects are shared.
    factoryOf(::DataStorePwnedDataSource) bind LocalPwnedDataSource::class
    factoryOf(::PasswordPwnedDataSource) bind RemotePwnedDataSource::class

    factoryOf(::PwnedRepository)

    factoryOf(::GetPwnedPasswordsUseCase)
}

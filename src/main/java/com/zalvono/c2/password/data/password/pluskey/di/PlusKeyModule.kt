/*
 * Registers the plus-key data layer with Koin. The DataStore-backed local source and the remote
 * source are bound to their interfaces, the model repository is built per injection, and a single
 * PlusKeyRepository serves the whole container.
 */
package com.zalvono.c2.password.data.password.pluskey.di

import com.zalvono.c2.password.data.password.pluskey.datasource.local.DataStorePlusKeyDataSource
import com.zalvono.c2.password.data.password.pluskey.datasource.local.LocalPlusKeyDataSource
import com.zalvono.c2.password.data.password.pluskey.datasource.remote.PasswordPlusKeyDataSource
import com.zalvono.c2.password.data.password.pluskey.datasource.remote.RemotePlusKeyDataSource
import com.zalvono.c2.password.data.password.pluskey.repository.PlusKeyModelRepository
import com.zalvono.c2.password.data.password.pluskey.repository.PlusKeyRepository
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module

val plusKeyModule = module {
    // Resolvable both as LocalPlusKeyDataSource and as its own type, with a new object each time.
    factoryOf(::DataStorePlusKeyDataSource) bind LocalPlusKeyDataSource::class
    factoryOf(::PasswordPlusKeyDataSource) bind RemotePlusKeyDataSource::class
    factoryOf(::PlusKeyModelRepository)
    // Single: it holds the decrypted plus keys in memory, which every reader must share.
    singleOf(::PlusKeyRepository)
}

package com.zalvono.c2.password.data.sharedcredentials.di

import com.zalvono.c2.password.core.network.password.PasswordApi
import com.zalvono.c2.password.data.sharedcredentials.datasource.local.DataStoreSharedCredentialsDataSource
import com.zalvono.c2.password.data.sharedcredentials.datasource.local.LocalSharedCredentialsDataSource
import com.zalvono.c2.password.data.sharedcredentials.datasource.remote.PasswordSharedCredentialsDataSource
import com.zalvono.c2.password.data.sharedcredentials.datasource.remote.RemoteSharedCredentialsDataSource
import com.zalvono.c2.password.data.sharedcredentials.repository.SharedCredentialsRepository
import com.zalvono.c2.password.data.sharedcredentials.usecase.QuerySharedCredentialsUseCase
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Every binding is a factory, so each injection builds a new instance and nothing here is shared
 * between callers.
 */
val sharedCredentialsModule = module {
    factory { DataStoreSharedCredentialsDataSource(get()) } bind LocalSharedCredentialsDataSource::class

    factory { PasswordSharedCredentialsDataSource(get<PasswordApi>()) } bind RemoteSharedCredentialsDataSource::class

    // Resolved by interface type, which works only because of the bind clauses above.
    factory { SharedCredentialsRepository(get<LocalSharedCredentialsDataSource>(), get<RemoteSharedCredentialsDataSource>()) }

    factory { QuerySharedCredentialsUseCase(get<SharedCredentialsRepository>()) }
}

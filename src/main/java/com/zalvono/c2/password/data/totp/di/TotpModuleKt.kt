/*
 * Registers the TOTP data layer with Koin: the remote and local sources, a repository built from
 * both, and two query use cases.
 */
package com.zalvono.c2.password.data.totp.di

import com.zalvono.c2.password.data.totp.datasource.local.DataStoreTotpDataSource
import com.zalvono.c2.password.data.totp.datasource.local.LocalTotpDataSource
import com.zalvono.c2.password.data.totp.datasource.remote.PasswordTotpDataSource
import com.zalvono.c2.password.data.totp.datasource.remote.RemoteTotpDataSource
import com.zalvono.c2.password.data.totp.repository.TotpRepository
import com.zalvono.c2.password.data.totp.usecase.QueryLocalTotpUseCase
import com.zalvono.c2.password.data.totp.usecase.QueryTotpUseCase
import org.koin.dsl.bind
import org.koin.dsl.module

internal val totpModule = module {
    // Each factory builds a new instance per lookup, and bind also makes it resolvable as its
    // interface.
    factory { PasswordTotpDataSource(get()) } bind RemoteTotpDataSource::class
    factory { DataStoreTotpDataSource(get()) } bind LocalTotpDataSource::class
    // Explicit type arguments pass the local source as the first argument and the remote one as
    // the second.
    factory { TotpRepository(get<LocalTotpDataSource>(), get<RemoteTotpDataSource>()) }
    factory { QueryTotpUseCase(get()) }
    factory { QueryLocalTotpUseCase(get()) }
}

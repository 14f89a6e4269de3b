/*
 * Registers the cipher data layer with Koin: local DataStore and remote data sources bound to
 * their interfaces, a model repository built per injection, and one CipherRepository shared by
 * everything that injects it.
 */
package com.zalvono.c2.password.data.password.cipher.di

import com.zalvono.c2.password.data.password.cipher.datasource.local.DataStoreCipherDataSource
import com.zalvono.c2.password.data.password.cipher.datasource.local.LocalCipherDataSource
import com.zalvono.c2.password.data.password.cipher.datasource.remote.PasswordCipherDataSource
import com.zalvono.c2.password.data.password.cipher.datasource.remote.RemoteCipherDataSource
import com.zalvono.c2.password.data.password.cipher.repository.CipherModelRepository
import com.zalvono.c2.password.data.password.cipher.repository.CipherRepository
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module

val cipherModule = module {
    factoryOf(::DataStoreCipherDataSource) bind LocalCipherDataSource::class
    // Also resolvable as PasswordCipherDataSource itself (asked for by DebugViewModel).
    factoryOf(::PasswordCipherDataSource) bind RemoteCipherDataSource::class
    // A new instance on every injection; unlike CipherRepository below, nothing here is shared
    // between the classes that ask for it.
    factoryOf(::CipherModelRepository)
    // Single: it holds the decrypted ciphers in memory, which every reader must share.
    singleOf(::CipherRepository)
}

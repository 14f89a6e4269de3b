/*
 * Registers the lock and unlock layer with Koin. The keystore-backed derived-key source and the
 * DataStore lock source are bound to their interfaces, so constructors that ask for
 * DerivedKeyDataSource or LockDataSource get these implementations. The in-memory keychain is one
 * shared instance, and every repository and use case except the keychain is rebuilt on each
 * injection.
 */
package com.zalvono.c2.password.data.lock.di

import com.zalvono.c2.encryptionkey.keystore.C2DerivedKeyDataSource
import com.zalvono.c2.encryptionkey.keystore.DerivedKeyDataSource
import com.zalvono.c2.password.data.lock.datasource.DataStoreLockDataSource
import com.zalvono.c2.password.data.lock.datasource.LockDataSource
import com.zalvono.c2.password.data.lock.repository.KeychainRepository
import com.zalvono.c2.password.data.lock.repository.LockRepository
import com.zalvono.c2.password.data.lock.usecase.LockUseCase
import com.zalvono.c2.password.data.lock.usecase.MarkActiveUseCase
import com.zalvono.c2.password.data.lock.usecase.UnlockOfflineUseCase
import com.zalvono.c2.password.data.lock.usecase.UnlockOnlineUseCase
import com.zalvono.c2.password.data.lock.usecase.UnlockWithBiometricsUseCase
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module

val lockModule = module {
    // The derived keys live in the Android keystore under the default "derived_key" prefix.
    factory<DerivedKeyDataSource> { C2DerivedKeyDataSource() }
    // A constructor that asks for LockDataSource receives a fresh DataStoreLockDataSource; the
    // concrete type can also be requested directly.
    factoryOf(::DataStoreLockDataSource) bind LockDataSource::class
    factoryOf(::LockRepository)
    // Single: the unlocked keychain is held in memory only, and every reader must see the same one.
    singleOf(::KeychainRepository)

    // Each use case is a new object per injection; if its constructor asks for KeychainRepository,
    // it still gets the one shared instance.
    factoryOf(::LockUseCase)
    factoryOf(::MarkActiveUseCase)
    factoryOf(::UnlockOnlineUseCase)
    factoryOf(::UnlockOfflineUseCase)
    factoryOf(::UnlockWithBiometricsUseCase)
}

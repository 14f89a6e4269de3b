/*
 * Registers the vault data layer with Koin. The local DataStore and remote sources are bound to
 * their interfaces, the model repository is built fresh per injection, and one VaultRepository is
 * shared across the container.
 */
package com.zalvono.c2.password.data.password.vault.di

import com.zalvono.c2.password.data.password.vault.datasource.local.DataStoreVaultDataSource
import com.zalvono.c2.password.data.password.vault.datasource.local.LocalVaultDataSource
import com.zalvono.c2.password.data.password.vault.datasource.remote.PasswordVaultDataSource
import com.zalvono.c2.password.data.password.vault.datasource.remote.RemoteVaultDataSource
import com.zalvono.c2.password.data.password.vault.repository.VaultModelRepository
import com.zalvono.c2.password.data.password.vault.repository.VaultRepository
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module

val vaultModule = module {
    // A constructor that asks for LocalVaultDataSource receives a new DataStoreVaultDataSource.
    factoryOf(::DataStoreVaultDataSource) bind LocalVaultDataSource::class
    factoryOf(::PasswordVaultDataSource) bind RemoteVaultDataSource::class
    factoryOf(::VaultModelRepository)
    // Single: it holds the decrypted vaults in memory, which every reader must share.
    singleOf(::VaultRepository)
}

/*
 * Registers the vault use cases in a Koin module as factories, so every injection builds a new
 * instance whose constructor arguments are resolved from the Koin graph.
 */
package com.priridor.c2.password.core.domain.vault

import com.priridor.c2.password.core.domain.vault.decrypt.DecryptSharedVaultsUseCase
import com.priridor.c2.password.core.domain.vault.decrypt.DecryptTenantVaultsUseCase
import com.priridor.c2.password.core.domain.vault.decrypt.DecryptVaultsUseCase
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

val vaultDomainModule = module {
    // Every constructor parameter must also be registered in Koin, or resolution fails when the
    // use case is injected.
    factoryOf(::EnsureVaultCreatedUseCase)

    factoryOf(::GetVaultsUseCase)
    factoryOf(::RefreshVaultsUseCase)

    factoryOf(::DecryptTenantVaultsUseCase)
    factoryOf(::DecryptSharedVaultsUseCase)
    factoryOf(::DecryptVaultsUseCase)
}

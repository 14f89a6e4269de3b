/*
 * Registers the account use cases with Koin as factories, so each injection builds a new instance
 * with constructor dependencies resolved from the container.
 */
package com.priridor.c2.password.core.domain.account

import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

val accountDomainModule = module {
    factoryOf(::EnsureAccountMetadataUpdatedUseCase)
    factoryOf(::EnsureFreePlanSubscribedUseCase)
    factoryOf(::GetUtmMetadataUseCase)
    factoryOf(::LoginUseCase)
    factoryOf(::LogoutUseCase)
    factoryOf(::RefreshAccountUseCase)
}

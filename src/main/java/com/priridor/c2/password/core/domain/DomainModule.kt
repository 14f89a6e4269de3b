package com.priridor.c2.password.core.domain

import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

/**
 * The root-package use cases; the area use cases sit in the *DomainModule of their folder.
 */
val domainModule = module {
    factoryOf(::ClearUseCase)
    factoryOf(::EnsureRateDialogShownUseCase)
    factoryOf(::ForceSyncUseCase)
    factoryOf(::GetBiometricsStateUseCase)
    factoryOf(::RefreshUseCase)
    factoryOf(::SnsMessageUseCase)
    factoryOf(::SwitchDomainUseCase)
}

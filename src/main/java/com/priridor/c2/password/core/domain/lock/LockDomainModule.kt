package com.priridor.c2.password.core.domain.lock

import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

/**
 * Lock-domain use cases, each registered as a `factory`; their collaborators resolve from other loaded modules.
 */
val lockDomainModule = module {
    // Each injection builds a new instance; an unbound constructor parameter fails only at
    // resolution time.
    factoryOf(::LeaveAppUseCase)
    factoryOf(::LockAndClearUseCase)
    factoryOf(::LockIfInactiveUseCase)
    factoryOf(::UnlockAndRefreshUseCase)
    factoryOf(::UnlockWithEncryptionKeyUseCase)
}

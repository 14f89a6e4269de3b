/*
 * Koin module that registers the four plus-key use cases as factories, so each injection builds a
 * new instance.
 */
package com.priridor.c2.password.core.domain.pluskey

import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

val plusKeyDomainModule =
    module {
        factoryOf(::CreatePlusKeyUseCase)
        factoryOf(::DecryptPlusKeyUseCase)
        factoryOf(::GetPlusKeyUseCase)
        factoryOf(::RefreshPlusKeyUseCase)
    }

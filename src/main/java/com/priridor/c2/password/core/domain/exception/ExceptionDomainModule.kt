/*
 * Registers both exception use cases as Koin factories, building a fresh instance on every
 * injection.
 */
package com.priridor.c2.password.core.domain.exception

import org.koin.dsl.module

val exceptionDomainModule = module {
	factory { ReportExceptionUseCase(get(), get()) }
	factory { ResolveExceptionUseCase(get(), get(), get(), get(), get(), get(), get(), get()) }
}

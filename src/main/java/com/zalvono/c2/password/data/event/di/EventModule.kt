/*
 * Registers the app event layer with Koin: one shared EventRepository, and two event use cases
 * that are built anew on every injection, with their constructor arguments resolved from the
 * container.
 */
package com.zalvono.c2.password.data.event.di

import com.zalvono.c2.password.data.event.repository.EventRepository
import com.zalvono.c2.password.data.event.usecase.AppStateEventUseCase
import com.zalvono.c2.password.data.event.usecase.ExceptionEventUseCase
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

val eventModule = module {
    // Single: the events are a shared bus; emitters and collectors must hold the same flows.
    singleOf(::EventRepository)
    factoryOf(::ExceptionEventUseCase)
    factoryOf(::AppStateEventUseCase)
}

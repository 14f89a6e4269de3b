/*
 * Registers a Koin module that builds the generator-history view model, resolving its history
 * repository and exception event use case from the container.
 */
package com.zalvono.c2.password.feature.generatorhistory

import com.zalvono.c2.password.data.event.usecase.ExceptionEventUseCase
import com.zalvono.c2.password.data.generator.repository.GeneratorHistoryRepository
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val generatorHistoryModule = module {
    viewModel { GeneratorHistoryViewModel(get<GeneratorHistoryRepository>(), get<ExceptionEventUseCase>()) }
}

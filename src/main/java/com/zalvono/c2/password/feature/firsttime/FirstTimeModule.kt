/*
 * Registers FirstTimeViewModel with Koin, resolving both of its dependencies from the graph.
 */
package com.zalvono.c2.password.feature.firsttime

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val firstTimeModule = module {
    viewModel {
        FirstTimeViewModel(
            preferencesRepository = get(),
            appStateEventUseCase = get()
        )
    }
}

/*
 * Registers a Koin module building the ignore-alerts view model from five container-resolved
 * dependencies.
 */
package com.zalvono.c2.password.feature.ignorealerts

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val ignoreAlertsModule = module {
    viewModel { IgnoreAlertsViewModel(get(), get(), get(), get(), get()) }
}

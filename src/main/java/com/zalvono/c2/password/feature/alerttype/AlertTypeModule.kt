/*
 * Registers AlertTypeViewModel with Koin, filling its eight constructor arguments by type lookup.
 */
package com.zalvono.c2.password.feature.alerttype

import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

val alertTypeModule = module {
    viewModel { AlertTypeViewModel(get(), get(), get(), get(), get(), get(), get(), get()) }
}

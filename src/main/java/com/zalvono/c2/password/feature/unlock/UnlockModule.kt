/*
 * Registers UnlockViewModel with Koin, resolving all six constructor dependencies.
 */
package com.zalvono.c2.password.feature.unlock

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val unlockModule = module {
    viewModel { UnlockViewModel(get(), get(), get(), get(), get(), get()) }
}

/*
 * Koin module that creates MoreViewModel, resolving each of its five constructor dependencies with
 * get().
 */
package com.zalvono.c2.password.feature.more

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val moreModule = module {
    viewModel {
        MoreViewModel(
            accountRepository = get(),
            appStateEventUseCase = get(),
            lockAndClearUseCase = get(),
            logoutUseCase = get(),
            moreTagStringTypeUseCase = get(),
        )
    }
}

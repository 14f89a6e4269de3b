/*
 * Registers a Koin view-model factory that builds LoginViewModel from an injected LoginUseCase.
 */
package com.zalvono.c2.password.feature.login

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

internal val loginModule = module {
    viewModel {
        LoginViewModel(login = get())
    }
}

/*
 * Koin module that builds GeneratorViewModel, resolving its three dependencies from the container.
 */
package com.zalvono.c2.password.feature.passwordgenerator

import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

val generatorModule = module {
    viewModel {
        GeneratorViewModel(
            get(), get(), get()
        )
    }
}

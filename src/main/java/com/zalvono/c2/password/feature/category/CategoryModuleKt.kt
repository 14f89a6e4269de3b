/*
 * Registers a Koin view-model factory that builds CategoryViewModel, resolving each of its seven
 * constructor dependencies from the container through get().
 */
@file:JvmName("CategoryModuleKt")

package com.zalvono.c2.password.feature.category

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val categoryModule: Module = module {
    viewModel { 
        CategoryViewModel(
            savedStateHandle = get(),
            vaultRepository = get(),
            cipherRepository = get(),
            exceptionEventUseCase = get(),
            getVisibleTagsUseCase = get(),
            refreshUseCase = get(),
            trashCiphersUseCase = get(),
        )
    }
}

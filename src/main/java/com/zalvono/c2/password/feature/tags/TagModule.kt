/*
 * Registers a Koin view model factory that builds TagsViewModel, resolving each of its six
 * dependencies from the container by type.
 */
package com.zalvono.c2.password.feature.tags

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val tagsModule = module {
    viewModel {
        TagsViewModel(
            cipherRepository = get(),
            deleteTagsUseCase = get(),
            exceptionEventUseCase = get(),
            getVisibleTagsUseCase = get(),
            getSharedTagPermissionUseCase = get(),
            refreshUseCase = get(),
        )
    }
}

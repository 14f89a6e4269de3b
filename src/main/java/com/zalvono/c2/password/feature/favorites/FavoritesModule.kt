/*
 * Koin module that builds FavoritesViewModel, resolving its six dependencies from the container by
 * type through get().
 */
package com.zalvono.c2.password.feature.favorites

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val favoritesModule = module {
    // Declaring it with viewModel ties each instance to an Android ViewModel owner, so it survives
    // configuration changes.
    viewModel {
        FavoritesViewModel(
            vaultRepository = get(),
            cipherRepository = get(),
            refreshUseCase = get(),
            exceptionEventUseCase = get(),
            getVisibleTagsUseCase = get(),
            trashCiphersUseCase = get(),
        )
    }
}

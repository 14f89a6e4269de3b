/*
 * Registers CipherEditViewModel with Koin, resolving each of its ten constructor dependencies from
 * the container with get(). Creating the view model fails if any of these dependencies has no
 * definition in a loaded module.
 */
package com.zalvono.c2.password.feature.cipheredit

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

internal val cipherEditModule = module {
    viewModel {
        CipherEditViewModel(
            savedStateHandle = get(),
            cipherRepository = get(),
            vaultRepository = get(),
            createCipherUseCase = get(),
            exceptionEventUseCase = get(),
            getSharedTagPermissionUseCase = get(),
            getVisibleTagsUseCase = get(),
            updateCipherUseCase = get(),
            getMyVaultTagStringTypesUseCase = get(),
            getSharedVaultTagStringTypesUseCase = get()
        )
    }
}

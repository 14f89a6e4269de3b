/*
 * Registers with Koin the view models for the two setup steps, creating the encryption key and
 * saving the recovery key. Each constructor dependency is resolved from the container when a view
 * model is requested.
 */
package com.zalvono.c2.password.feature.encryptionkeysetup.flow.setup

import com.zalvono.c2.password.feature.encryptionkeysetup.flow.setup.step.SetupCreateEncryptionKeyViewModel
import com.zalvono.c2.password.feature.encryptionkeysetup.flow.setup.step.SetupSaveRecoveryKeyViewModel

import com.priridor.c2.password.core.domain.account.LogoutUseCase
import com.priridor.c2.password.core.domain.encryptionkey.CreateEncryptionKeyUseCase
import com.priridor.c2.password.core.domain.encryptionkey.FinishKeySetupUseCase
import com.zalvono.c2.password.data.account.repository.AccountRepository

import androidx.lifecycle.SavedStateHandle

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val setupModule: Module = module {
    viewModel { SetupCreateEncryptionKeyViewModel(get<AccountRepository>(), get<CreateEncryptionKeyUseCase>(), get<LogoutUseCase>()) }
    // Koin's viewModel definition supplies a SavedStateHandle for each view model it creates,
    // instead of one shared instance.
    viewModel { SetupSaveRecoveryKeyViewModel(get<SavedStateHandle>(), get<FinishKeySetupUseCase>()) }
}

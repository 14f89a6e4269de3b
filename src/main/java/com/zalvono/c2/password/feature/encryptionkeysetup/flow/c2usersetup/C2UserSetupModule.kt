/*
 * Registers the setup flow's view models with Koin. viewModelOf builds each one from its
 * constructor and resolves the parameters from the container.
 */
package com.zalvono.c2.password.feature.encryptionkeysetup.flow.c2usersetup

import com.zalvono.c2.password.feature.encryptionkeysetup.flow.c2usersetup.step.C2UserSetupCreateEncryptionKeyViewModel
import com.zalvono.c2.password.feature.encryptionkeysetup.flow.c2usersetup.step.C2UserSetupEnterActivationCodeViewModel
import com.zalvono.c2.password.feature.encryptionkeysetup.flow.c2usersetup.step.C2UserSetupSaveRecoveryKeyViewModel
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.module

/**
 * Must be loaded into Koin before these screens call koinViewModel.
 */
val c2UserSetupModule = module {
    viewModelOf(::C2UserSetupCreateEncryptionKeyViewModel)
    viewModelOf(::C2UserSetupEnterActivationCodeViewModel)
    viewModelOf(::C2UserSetupSaveRecoveryKeyViewModel)
}

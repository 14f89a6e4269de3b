/*
 * Registers the three forgot-key flow view models with Koin, so viewModelOf builds each one by
 * resolving its constructor parameters from the container.
 */
package com.zalvono.c2.password.feature.encryptionkeysetup.flow.forgot

import com.zalvono.c2.password.feature.encryptionkeysetup.flow.forgot.step.ForgotChangeEncryptionKeyViewModel
import com.zalvono.c2.password.feature.encryptionkeysetup.flow.forgot.step.ForgotSaveRecoveryKeyViewModel
import com.zalvono.c2.password.feature.encryptionkeysetup.flow.forgot.step.ForgotVerifyAccountViewModel

import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.module

val forgotModule: Module = module {
    // Each entry is looked up by its own type, so their order here does not matter.
    viewModelOf(::ForgotChangeEncryptionKeyViewModel)

    viewModelOf(::ForgotSaveRecoveryKeyViewModel)

    viewModelOf(::ForgotVerifyAccountViewModel)
}

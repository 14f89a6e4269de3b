/*
 * Declares a Koin module binding the three step view models of the c2userreset flow; the feature's
 * setup module includes it.
 */
package com.zalvono.c2.password.feature.encryptionkeysetup.flow.c2userreset

import com.zalvono.c2.password.feature.encryptionkeysetup.flow.c2userreset.step.C2UserResetCodeViewModel
import com.zalvono.c2.password.feature.encryptionkeysetup.flow.c2userreset.step.C2UserResetCreateEncryptionKeyViewModel
import com.zalvono.c2.password.feature.encryptionkeysetup.flow.c2userreset.step.C2UserResetSaveRecoveryKeyViewModel
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.module

val c2UserResetModule = module {
    // viewModelOf fills each constructor parameter from the Koin graph, so each dependency these
    // classes take must be bound elsewhere.
    viewModelOf(::C2UserResetCodeViewModel)
    viewModelOf(::C2UserResetCreateEncryptionKeyViewModel)
    viewModelOf(::C2UserResetSaveRecoveryKeyViewModel)
}

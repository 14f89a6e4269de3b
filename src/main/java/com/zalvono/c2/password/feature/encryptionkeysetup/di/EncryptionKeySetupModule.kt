/*
 * Builds the Koin module for the encryption key setup feature by bundling the per-flow modules and
 * registering the feature's top-level view model, so one module reference wires the whole feature.
 */
package com.zalvono.c2.password.feature.encryptionkeysetup.di

import com.zalvono.c2.password.feature.encryptionkeysetup.EncryptionKeySetupViewModel
import com.zalvono.c2.password.feature.encryptionkeysetup.flow.c2userreset.c2UserResetModule
import com.zalvono.c2.password.feature.encryptionkeysetup.flow.c2usersetup.c2UserSetupModule
import com.zalvono.c2.password.feature.encryptionkeysetup.flow.forgot.forgotModule
import com.zalvono.c2.password.feature.encryptionkeysetup.flow.migrate.migrateModule
import com.zalvono.c2.password.feature.encryptionkeysetup.flow.setup.setupModule
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.module

val encryptionKeySetupModule = module {
    // Including the flow modules here means callers load only this module to get every flow's
    // bindings.
    includes(
        c2UserResetModule,
        c2UserSetupModule,
        forgotModule,
        migrateModule,
        setupModule,
    )

    viewModelOf(::EncryptionKeySetupViewModel)
}

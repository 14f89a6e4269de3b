/*
 * Registers the migrate flow's two step view models with Koin. viewModelOf builds each from its
 * constructor and resolves the parameters from the container.
 */
package com.zalvono.c2.password.feature.encryptionkeysetup.flow.migrate

import com.zalvono.c2.password.feature.encryptionkeysetup.flow.migrate.step.MigrateEncryptionKeyViewModel
import com.zalvono.c2.password.feature.encryptionkeysetup.flow.migrate.step.MigrateSaveRecoveryKeyViewModel
import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.module

public val migrateModule: Module = module {
    viewModelOf(::MigrateEncryptionKeyViewModel)
    viewModelOf(::MigrateSaveRecoveryKeyViewModel)
}

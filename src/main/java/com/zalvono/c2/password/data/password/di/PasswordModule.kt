/*
 * Builds the password data Koin module from the plus-key, vault, cipher, tag and alert modules, so
 * loading this one module registers all of their definitions.
 */
package com.zalvono.c2.password.data.password.di

import com.zalvono.c2.password.data.password.alert.di.alertModule
import com.zalvono.c2.password.data.password.cipher.di.cipherModule
import com.zalvono.c2.password.data.password.pluskey.di.plusKeyModule
import com.zalvono.c2.password.data.password.tag.di.tagModule
import com.zalvono.c2.password.data.password.vault.di.vaultModule

import org.koin.dsl.module

val passwordModule = module {
    includes(
        plusKeyModule,
        vaultModule,
        cipherModule,
        tagModule,
        alertModule,
    )
}

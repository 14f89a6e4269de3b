/*
 * Koin module that provides CipherShareLinksViewModel with its constructor dependencies injected.
 */
package com.zalvono.c2.password.feature.ciphersharelinks

import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.module

val cipherShareLinksModule = module {
    viewModelOf(::CipherShareLinksViewModel)
}

/*
 * Registers a Koin factory building a new AboutViewModel per injection, with its repository.
 */
package com.zalvono.c2.password.feature.about

import org.koin.core.module.Module
import org.koin.dsl.module

val aboutModule: Module = module {
    factory { AboutViewModel(get()) }
}

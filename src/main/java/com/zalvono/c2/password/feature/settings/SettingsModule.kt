/*
 * Koin module that builds SettingsViewModel, resolving its constructor parameters from the
 * container.
 */
package com.zalvono.c2.password.feature.settings

import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.module

val settingsModule: Module = module {
    viewModelOf(::SettingsViewModel)
}

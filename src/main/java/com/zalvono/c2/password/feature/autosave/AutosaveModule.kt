/*
 * Registers AutosaveViewModel with Koin so its constructor dependencies get injected.
 */
package com.zalvono.c2.password.feature.autosave

import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.dsl.module

val autosaveModule = module {
    viewModelOf(::AutosaveViewModel)
}

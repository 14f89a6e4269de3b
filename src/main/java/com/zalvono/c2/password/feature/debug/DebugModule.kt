/*
 * Registers DebugViewModel with Koin, which builds it by resolving its constructor parameters.
 */
package com.zalvono.c2.password.feature.debug

import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.dsl.module

val debugModule = module {
    viewModelOf(::DebugViewModel)
}

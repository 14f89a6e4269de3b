/*
 * Koin singleton that initialises C2Log with the injected Context.
 */
package com.zalvono.c2.password.core.log.di

import com.zalvono.c2.password.core.log.C2Log
import org.koin.dsl.module

val logModule = module {
    single {
        C2Log.init(get(), "C2Log")
        C2Log
    }
}

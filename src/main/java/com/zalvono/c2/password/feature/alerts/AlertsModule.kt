package com.zalvono.c2.password.feature.alerts

import org.koin.core.module.Module
import org.koin.dsl.module

val alertsModule: Module = module {
    // Eight dependencies resolved by type, in constructor parameter order.
    factory { AlertsViewModel(get(), get(), get(), get(), get(), get(), get(), get()) }
}

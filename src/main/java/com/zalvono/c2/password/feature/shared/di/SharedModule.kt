/*
 * Registers the global alert and offline view models with Koin, each built by constructor
 * injection via viewModelOf.
 */
package com.zalvono.c2.password.feature.shared.di

import com.zalvono.c2.password.feature.shared.globalalert.GlobalAlertViewModel
import com.zalvono.c2.password.feature.shared.offline.OfflineViewModel
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.module

val sharedModule = module {
    viewModelOf(::GlobalAlertViewModel)
    viewModelOf(::OfflineViewModel)
}

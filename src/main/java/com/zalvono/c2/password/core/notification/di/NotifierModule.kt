/*
 * Koin module that binds Notifier to C2Notifier and creates a new instance, with the Context Koin
 * provides, on each injection.
 */
package com.zalvono.c2.password.core.notification.di

import com.zalvono.c2.password.core.notification.C2Notifier
import com.zalvono.c2.password.core.notification.Notifier
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.bind
import org.koin.dsl.module

val notifierModule = module {
    factoryOf(::C2Notifier) bind Notifier::class
}

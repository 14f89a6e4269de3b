/*
 * Registers CipherHistoryViewModel with Koin so its constructor dependencies get injected.
 */
package com.zalvono.c2.password.feature.cipherhistory

import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.module

val cipherHistoryModule = module {
  viewModelOf(::CipherHistoryViewModel)
}

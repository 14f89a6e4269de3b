/*
 * Registers TagSelectViewModel with Koin so its constructor dependencies are injected.
 */
package com.zalvono.c2.password.feature.tagselect

import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.dsl.module

val tagSelectModule = module {
    viewModelOf(::TagSelectViewModel)
}

/*
 * Koin module that provides SearchViewModel, resolving its four constructor arguments from the
 * container by type.
 */
package com.zalvono.c2.password.feature.search

import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

val searchModule = module {
    viewModel {
        // Each get() fails at creation unless a loaded module declares that parameter's type.
        SearchViewModel(
            get(),
            get(),
            get(),
            get()
        )
    }
}

/*
 * Registers the autofill search view model with Koin for injection.
 */
package com.zalvono.c2.password.feature.autofillsearch

import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.module

val autofillSearchModule = module {
    viewModelOf(::AutofillSearchViewModel)
}

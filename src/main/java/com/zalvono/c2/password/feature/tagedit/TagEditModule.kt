/*
 * Registers TagEditViewModel with Koin as a factory, giving each injection a fresh instance.
 */
package com.zalvono.c2.password.feature.tagedit

import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

val tagEditModule: Module =
    module {
        factoryOf(::TagEditViewModel)
    }

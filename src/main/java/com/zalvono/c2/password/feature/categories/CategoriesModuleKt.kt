/*
 * Registers CategoriesViewModel with Koin, which fills its constructor arguments from the
 * container.
 */
@file:JvmName("CategoriesModuleKt")

package com.zalvono.c2.password.feature.categories

import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.dsl.module

val categoriesModule = module {
    viewModelOf(::CategoriesViewModel)
}

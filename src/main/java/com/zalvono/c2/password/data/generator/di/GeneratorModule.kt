/*
 * Koin module that builds a new history repository for each injection.
 */
package com.zalvono.c2.password.data.generator.di

import com.zalvono.c2.password.data.generator.repository.GeneratorHistoryRepository
import org.koin.dsl.module

val generatorModule = module {
    factory { GeneratorHistoryRepository(get()) }
}

/*
 * Registers the error-reporting classes with Koin as factories, so each injection builds a new
 * instance.
 */
package com.zalvono.c2.password.data.error.di

import com.zalvono.c2.password.data.error.datasource.CoreErrorReportDataSource
import com.zalvono.c2.password.data.error.datasource.ErrorReportDataSource
import com.zalvono.c2.password.data.error.repository.ErrorReportRepository
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.bind
import org.koin.dsl.module

val errorModule = module {
    // bind lets callers request the ErrorReportDataSource interface and get
    // CoreErrorReportDataSource, with its constructor arguments resolved from the graph.
    factoryOf(::CoreErrorReportDataSource) bind ErrorReportDataSource::class
    factoryOf(::ErrorReportRepository)
}

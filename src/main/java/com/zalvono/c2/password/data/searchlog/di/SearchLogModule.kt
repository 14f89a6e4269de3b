/*
 * Registers Koin factories, so each injection gets a new DataStoreSearchLogDataSource, exposed as
 * LocalSearchLogDataSource, and a new SearchLogRepository built on it.
 */
package com.zalvono.c2.password.data.searchlog.di

import com.zalvono.c2.password.data.searchlog.datasource.DataStoreSearchLogDataSource
import com.zalvono.c2.password.data.searchlog.datasource.LocalSearchLogDataSource
import com.zalvono.c2.password.data.searchlog.repository.SearchLogRepository
import org.koin.dsl.bind
import org.koin.dsl.module

val searchLogModule = module {
    // The bind lets the repository's get() resolve the LocalSearchLogDataSource interface to this
    // class.
    factory { DataStoreSearchLogDataSource(context = get(), session = get()) }.bind(LocalSearchLogDataSource::class)
    factory { SearchLogRepository(localDataSource = get()) }
}

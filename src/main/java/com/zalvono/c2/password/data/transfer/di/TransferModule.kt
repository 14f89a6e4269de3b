/*
 * Registers the transfer data source and repository with Koin as factories, so each lookup builds
 * a new instance.
 */
package com.zalvono.c2.password.data.transfer.di

import com.zalvono.c2.password.data.transfer.datasource.TransferDataSource
import com.zalvono.c2.password.data.transfer.datasource.TransferDataSourceImpl
import com.zalvono.c2.password.data.transfer.repository.TransferRepository

import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.bind
import org.koin.dsl.module

val transferModule = module {
    // bind lets consumers request the TransferDataSource interface rather than the implementation
    // class.
    factoryOf(::TransferDataSourceImpl) bind TransferDataSource::class

    factoryOf(::TransferRepository)
}

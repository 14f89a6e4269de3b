/*
 * Registers the tag data layer with Koin: local DataStore and remote sources bound to their
 * interfaces, a model repository created per injection, and one TagRepository that all readers
 * share.
 */
package com.zalvono.c2.password.data.password.tag.di

import com.zalvono.c2.password.data.password.tag.datasource.local.DataStoreTagDataSource
import com.zalvono.c2.password.data.password.tag.datasource.local.LocalTagDataSource
import com.zalvono.c2.password.data.password.tag.datasource.remote.PasswordTagDataSource
import com.zalvono.c2.password.data.password.tag.datasource.remote.RemoteTagDataSource
import com.zalvono.c2.password.data.password.tag.repository.TagModelRepository
import com.zalvono.c2.password.data.password.tag.repository.TagRepository
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module

val tagModule = module {
    // Injecting LocalTagDataSource yields a fresh DataStoreTagDataSource.
    factoryOf(::DataStoreTagDataSource) bind LocalTagDataSource::class
    factoryOf(::PasswordTagDataSource) bind RemoteTagDataSource::class
    factoryOf(::TagModelRepository)
    // Single: it holds the decrypted tags in memory, which every reader must share.
    singleOf(::TagRepository)
}

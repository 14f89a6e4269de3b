/*
 * Contract for repositories that expose a local data source.
 */
package com.zalvono.c2.password.core.common

interface LocalRepository {
    val localDataSource: LocalDataSource
}

package com.zalvono.c2.password.core.common

import com.zalvono.c2.password.core.common.strategy.C2Result

/**
 * Base of the data sources kept in a DataStore. Like RemoteDataSource.safeRequest, safeAccess never
 * throws an Exception: a failed read or write, or a missing value that a block asserts with !!,
 * comes back as C2Result.Error.
 */
interface DataStoreDataSource : LocalDataSource {
    suspend fun <R> safeAccess(block: suspend () -> R): C2Result<R> {
        return try {
            C2Result.Success(block())
        } catch (e: Exception) {
            C2Result.Error(e)
        }
    }
}

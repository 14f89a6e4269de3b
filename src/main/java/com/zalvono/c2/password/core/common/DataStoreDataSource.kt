/*
 * Wraps DataStore reads and writes for the implementing data sources, so that failures come back
 * as values instead of exceptions.
 */
package com.zalvono.c2.password.core.common

import com.zalvono.c2.password.core.common.strategy.C2Result
import kotlinx.coroutines.CancellationException

/**
 * Base of the data sources kept in a DataStore. Like RemoteDataSource.safeRequest, safeAccess never
 * throws an Exception other than a coroutine cancellation: a failed read or write, or a missing
 * value that a block asserts with !!, comes back as C2Result.Error.
 */
interface DataStoreDataSource : LocalDataSource {
    suspend fun <R> safeAccess(block: suspend () -> R): C2Result<R> {
        return try {
            C2Result.Success(block())
        } catch (e: CancellationException) {
            // CancellationException is itself an Exception, so this catch must stay before the
            // general one. Otherwise a cancelled coroutine would be reported as C2Result.Error and
            // keep running.
            throw e
        } catch (e: Exception) {
            C2Result.Error(e)
        }
    }
}

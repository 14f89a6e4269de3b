/*
 * Catches any exception thrown while producing a C2Result, cancellation included, and returns it
 * as C2Result.Error.
 */
package com.zalvono.c2.password.core.common

import com.zalvono.c2.password.core.common.strategy.C2Result

interface RemoteRepository {

    val remoteDataSource: RemoteDataSource

    suspend fun <T> safeRequest(request: suspend () -> C2Result<T>): C2Result<out T> {
        return try {
            request()
        } catch (it: Exception) {
            C2Result.Error(it)
        }
    }
}

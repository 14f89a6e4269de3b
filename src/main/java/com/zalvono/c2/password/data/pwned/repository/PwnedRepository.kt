/*
 * Fetches chunks for a set of prefixes by combining a local cache with a remote source. It first
 * reads the cached chunks concurrently on the IO dispatcher, then sends each prefix with its
 * cached lastModifiedTime to the remote. On success it writes the changed chunks back to the
 * cache. It then returns the remote chunk for changed prefixes and the cached chunk for unchanged
 * ones.
 */
package com.zalvono.c2.password.data.pwned.repository

import com.zalvono.c2.password.core.common.LocalRepository
import com.zalvono.c2.password.core.common.RemoteRepository
import com.zalvono.c2.password.core.common.forEachAsync
import com.zalvono.c2.password.core.common.mapAsync
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.data.pwned.datasource.local.LocalPwnedDataSource
import com.zalvono.c2.password.data.pwned.datasource.remote.RemotePwnedDataSource
import com.zalvono.c2.password.data.pwned.model.PwnedChunk
import kotlinx.coroutines.Dispatchers

class PwnedRepository(
    override val localDataSource: LocalPwnedDataSource,
    override val remoteDataSource: RemotePwnedDataSource
) : LocalRepository, RemoteRepository {

    suspend fun getPwnedChunks(prefixes: Set<String>): C2Result<List<PwnedChunk>> {
        val localData = prefixes.toList().mapAsync(Dispatchers.IO) { prefix ->
            prefix to localDataSource.getPwnedChunk(prefix).tryData
        }.toMap()
        // A prefix with no cached chunk is sent with a null time.
        val prefixToLastModifiedTime = prefixes.associateWith { prefix ->
            localData[prefix]?.lastModifiedTime
        }

        return remoteDataSource.getPwnedChunks(prefixToLastModifiedTime)
            .onSuccess {
                // Only chunks flagged as changed are written back, so unchanged cache entries are
                // left as they are.
                it.data.forEachAsync(Dispatchers.IO) { (chunk, isChanged) ->
                    if (isChanged) localDataSource.updatePwnedChunk(chunk)
                }
            }
            .mapSuccess {
                it.map { (remoteChunk, isChanged) ->
                    // Unchanged chunks are taken from the local cache when available
                    when (isChanged) {
                        true -> remoteChunk
                        // Falls back to the remote chunk when nothing was cached for that prefix.
                        false -> localData[remoteChunk.prefix] ?: remoteChunk
                    }
                }
            }
    }

    /**
     * Clears only the local cache and does not touch the remote source.
     */
    suspend fun clear(): C2Result<Unit> {
        return localDataSource.clear()
    }
}

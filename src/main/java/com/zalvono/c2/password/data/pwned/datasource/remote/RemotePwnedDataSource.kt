/*
 * Declares the remote contract: send prefixes with optional Long values and receive chunks each
 * paired with a Boolean, wrapped in C2Result.
 */
package com.zalvono.c2.password.data.pwned.datasource.remote

import com.zalvono.c2.password.core.common.RemoteDataSource
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.data.pwned.model.PwnedChunk

interface RemotePwnedDataSource : RemoteDataSource {
    suspend fun getPwnedChunks(prefixes: Map<String, Long?>): C2Result<List<Pair<PwnedChunk, Boolean>>>
}

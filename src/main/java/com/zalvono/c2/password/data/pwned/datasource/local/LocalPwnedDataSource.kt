/*
 * Declares the local store contract for pwned chunks: read one by prefix, write one back, or clear
 * all, each returning C2Result.
 */
package com.zalvono.c2.password.data.pwned.datasource.local

import com.zalvono.c2.password.core.common.LocalDataSource
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.data.pwned.model.PwnedChunk

interface LocalPwnedDataSource : LocalDataSource {
    suspend fun getPwnedChunk(prefix: String): C2Result<PwnedChunk?>
    suspend fun updatePwnedChunk(chunk: PwnedChunk): C2Result<Unit>
    suspend fun clear(): C2Result<Unit>
}

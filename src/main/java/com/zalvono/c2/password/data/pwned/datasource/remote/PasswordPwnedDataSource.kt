/*
 * Turns a map of prefixes into pwned chunks by posting them to the password API in batches of at
 * most 100, collecting each returned item with its hasChanges flag. All requests run inside
 * passwordRequest, which yields the C2Result.
 */
package com.zalvono.c2.password.data.pwned.datasource.remote

import com.zalvono.c2.password.core.common.PasswordRemoteDataSource
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.core.network.password.CheckPrefixOption
import com.zalvono.c2.password.core.network.password.CheckPrefixOptionBatch
import com.zalvono.c2.password.core.network.password.PasswordApi
import com.zalvono.c2.password.data.pwned.model.PwnedChunk
import com.zalvono.c2.password.data.pwned.model.from

internal class PasswordPwnedDataSource(
    private val passwordApi: PasswordApi,
) : RemotePwnedDataSource, PasswordRemoteDataSource {
    override suspend fun getPwnedChunks(prefixes: Map<String, Long?>): C2Result<List<Pair<PwnedChunk, Boolean>>> =
        passwordRequest {
            val pwnedChunks = mutableListOf<Pair<PwnedChunk, Boolean>>()

            // Send at most MAX_API_CHUNK_COUNT prefixes per request
            prefixes.entries.chunked(MAX_API_CHUNK_COUNT).forEach { prefixesChunk ->
                val option = CheckPrefixOption(prefixesChunk.map {
                    CheckPrefixOptionBatch(it.value, it.key)
                })
                // Calls are sequential: 250 prefixes make three requests of 100, 100 and 50.
                val data = passwordApi.postPrefixesCheckV1(option)
                data.batch.map {
                    pwnedChunks.add(
                        PwnedChunk.from(it) to it.hasChanges
                    )
                }
            }

            // An empty map sends no request and returns an empty list.
            pwnedChunks
        }

    companion object {
        private const val MAX_API_CHUNK_COUNT = 100
    }
}

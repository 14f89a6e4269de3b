/*
 * Picks out the passwords that PasswordStrength rates as Weak. Chunks of 1000 are filtered in
 * parallel on Dispatchers.Default, and cancellation is checked before each chunk is launched. Once
 * every chunk finishes, the survivors are merged into one set.
 */
package com.priridor.c2.password.core.domain.alert.scan.base

import com.zalvono.c2.password.core.common.PasswordStrength
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive

private const val CHUNK_SIZE = 1000
suspend fun getWeak(passwords: Set<String>): Set<String> = coroutineScope {
    passwords
        .chunked(size = CHUNK_SIZE)
        .map { chunk ->
            ensureActive()
            async(context = Dispatchers.Default) {
                chunk.filter { password ->
                    val strength = PasswordStrength.of(password)
                    strength == PasswordStrength.Weak
                }
            }
        }
        .awaitAll()
        .flatten()
        .toSet()
}

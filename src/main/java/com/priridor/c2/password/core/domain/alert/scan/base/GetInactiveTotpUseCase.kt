package com.priridor.c2.password.core.domain.alert.scan.base

import com.zalvono.c2.password.core.common.cipher.TotpGenerator
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.core.model.cipher.Cipher
import com.zalvono.c2.password.core.model.cipher.data.LoginCipherData
import com.zalvono.c2.password.data.totp.usecase.QueryTotpUseCase
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive

/**
 * Looking for an inactive totp, which 1.Does not have a totp. 2. Has the same host name as the host name of other totp.
 */
class GetInactiveTotpUseCase(
    // dependencies
    private val queryTotpUseCase: QueryTotpUseCase,
) {

    /**
     * Get the inactive totp of the cipher
     */
    suspend operator fun invoke(cipher: Cipher): C2Result<Boolean> {
        // True only when this cipher's id is in the result; errors pass through unchanged.
        return invoke(listOf(cipher)).mapSuccess { inactiveTotp ->
            inactiveTotp.contains(cipher.id)
        }
    }

    /**
     * Get the inactive totp of the list
     */
    suspend operator fun invoke(ciphers: List<Cipher>): C2Result<Set<String>> {
        return try {
            C2Result.Success(getInactiveTotp(ciphers))
        } catch (e: Exception) {
            C2Result.Error(e)
        }
    }

    /**
     * Filter out the ciphers that have no password or url, then keep the ones without a valid totp
     * whose urls already have a totp
     */
    private suspend fun getInactiveTotp(ciphers: List<Cipher>): Set<String> = coroutineScope {
        val mapCipherAndUrls = ciphers.mapNotNull { cipher ->
            ensureActive()
            // Any non-login cipher makes this cast throw, which also fails the whole call.
            val cipherData = cipher.data as LoginCipherData

            // Ignore the cipher with no password
            val hasNoPassword = cipherData.password.isBlank()

            // An empty url list makes first() throw, and invoke then returns Error for the whole
            // list.
            val firstUrlIsBlank = cipherData.urls.first().value.isBlank()

            if (hasNoPassword || firstUrlIsBlank) {
                return@mapNotNull null
            }

            cipher to cipherData.urls.toSet()
        }

        if (mapCipherAndUrls.isEmpty()) {
            return@coroutineScope emptySet()
        }

        // Keep the ciphers without a valid totp whose urls already have a totp
        val inactiveTotpCipherAndUrls = mapCipherAndUrls
            .filter { (cipher, urls) ->
                ensureActive()
                val cipherData = cipher.data as LoginCipherData
                val noTotp = !TotpGenerator.isValid(cipherData.totp)
                // Stops at the first url whose query reports an existing totp, so later urls are
                // not queried.
                val existsTotp = urls.any { url ->
                    queryTotpUseCase(url.value).successData
                }
                noTotp && existsTotp
            }
        // Ids are collected into a set, so repeated ciphers appear once.
        inactiveTotpCipherAndUrls.mapToSet { it.first.id }
    }

    private fun <T, V> Collection<T>.mapToSet(transform: (T) -> V): Set<V> = buildSet {
        for (item in this@mapToSet) {
            add(transform(item))
        }
    }

}

/*
 * Turns a URL into the set of domains whose credentials may apply to it. The set always holds
 * url.tldPlusOne, plus every value listed under credential map keys that the URL is a subdomain
 * of. On a repository Error it falls back to just tldPlusOne.
 */
package com.zalvono.c2.password.data.sharedcredentials.usecase

import com.zalvono.c2.password.core.common.isSubdomainOf
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.core.common.tldPlusOne
import com.zalvono.c2.password.data.sharedcredentials.repository.SharedCredentialsRepository

class QuerySharedCredentialsUseCase(
    private val sharedCredentialsRepository: SharedCredentialsRepository,
) {
    suspend operator fun invoke(url: String): Set<String> {
        val sharedCredentialsResult = sharedCredentialsRepository.getSharedCredentials()
        return when (sharedCredentialsResult) {
            is C2Result.Error -> getDefault(url)
            is C2Result.Success -> {
                val data = sharedCredentialsResult.data
                buildSet {
                    // This is added first so the result is never empty, even when no key matches
                    // or the map is empty.
                    add(url.tldPlusOne)
                    // Every entry whose key passes url.isSubdomainOf(key) adds all its values;
                    // repeats collapse in the set.
                    data.credentialMap.filterKeys { url.isSubdomainOf(it) }.values.forEach {
                        addAll(it)
                    }
                }
            }
        }
    }

    private fun getDefault(url: String) = setOf(url.tldPlusOne)
}

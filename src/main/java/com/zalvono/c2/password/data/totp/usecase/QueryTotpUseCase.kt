/*
 * Checks a URL against the domain list from TotpRepository.getTotp, which may refresh it from the
 * remote first, and wraps the match in a C2Result; a repository error is returned unchanged.
 */
package com.zalvono.c2.password.data.totp.usecase

import com.zalvono.c2.password.core.common.isSubdomainOf
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.data.totp.repository.TotpRepository

class QueryTotpUseCase(private val totpRepository: TotpRepository) {

    suspend operator fun invoke(url: String): C2Result<Boolean> {
        return when (val result = totpRepository.getTotp()) {
            is C2Result.Success -> {
                // An empty domain list gives Success(false).
                return C2Result.Success(result.data.domains.any { url.isSubdomainOf(it) })
            }

            is C2Result.Error -> result
        }
    }

}

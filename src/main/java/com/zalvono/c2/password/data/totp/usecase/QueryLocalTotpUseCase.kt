/*
 * Synchronously reports whether a URL falls under any domain in the locally stored list, without
 * refreshing it; a failed read counts as no match.
 */
package com.zalvono.c2.password.data.totp.usecase

import com.zalvono.c2.password.core.common.isSubdomainOf
import com.zalvono.c2.password.data.totp.repository.TotpRepository

class QueryLocalTotpUseCase(private val totpRepository: TotpRepository) {

    operator fun invoke(url: String): Boolean {
        val domains = totpRepository.getLocalTotp().tryData?.domains ?: emptyList()
        return domains.any { url.isSubdomainOf(it) }
    }

}

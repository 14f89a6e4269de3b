/*
 * Makes sure the account metadata holds the EK60W flag as true, returning the read's error, a
 * plain success, or whatever the update returns.
 */
package com.priridor.c2.password.core.domain.account

import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.data.account.repository.AccountRepository

class EnsureAccountMetadataUpdatedUseCase(
    private val accountRepository: AccountRepository,
) {
    companion object {
        const val USER_METADATA_EK_60W_KEY = "isMobileUpdatedForEK60W"
    }

    // Sets the metadata flag only when it is not already true.
    suspend operator fun invoke(): C2Result<Unit> {
        return when (val result = accountRepository.getAccountMetadata()) {
            is C2Result.Success -> if (result.data?.get(USER_METADATA_EK_60W_KEY) == true) {
                C2Result.success()
            } else {
                accountRepository.updateAccountMetadata(metadata = mapOf(USER_METADATA_EK_60W_KEY to true))
            }
            is C2Result.Error -> result
        }
    }
}

/*
 * Ranks the current autofill ciphers against a URL with sortedWithRank, using the shared
 * credentials for that URL. Only entries with a positive rank are kept, in ranked order.
 */
package com.priridor.c2.password.core.domain.cipher.rank

import com.zalvono.c2.password.data.autofillcipher.model.AutofillCipher
import com.zalvono.c2.password.data.autofillcipher.repository.AutofillCipherRepository
import com.zalvono.c2.password.data.sharedcredentials.usecase.QuerySharedCredentialsUseCase
import kotlinx.coroutines.flow.first

class GetSuggestedAutofillCiphersUseCase(
    private val autofillCipherRepository: AutofillCipherRepository,
    private val querySharedCredentialsUseCase: QuerySharedCredentialsUseCase,
) {
    suspend operator fun invoke(url: String): List<AutofillCipher> {
        val shared = querySharedCredentialsUseCase(url)
        // first() takes the current snapshot of autofill ciphers, and unlike the login ranking
        // there is no username filter.
        return autofillCipherRepository.autofillCiphers.first()
            .sortedWithRank(url, shared)
            .filter { it.second > 0 }
            .map { it.first }
            .toList()
    }
}

/*
 * Returns the login ciphers that match a URL, best match first. Each login's URLs are scored
 * against the URL and the shared credentials for it. Ciphers with a score of zero or below are
 * dropped, and a non-null username keeps only exact username matches.
 */
package com.priridor.c2.password.core.domain.cipher.rank

import com.zalvono.c2.password.core.common.AlphanumericComparator
import com.zalvono.c2.password.core.model.cipher.Cipher
import com.zalvono.c2.password.core.model.cipher.CipherType
import com.zalvono.c2.password.core.model.cipher.loginData
import com.zalvono.c2.password.data.password.cipher.repository.CipherRepository
import com.zalvono.c2.password.data.sharedcredentials.usecase.QuerySharedCredentialsUseCase
import kotlinx.coroutines.flow.first

class GetRankedCiphersUseCase(
    private val cipherRepository: CipherRepository,
    private val querySharedCredentialsUseCase: QuerySharedCredentialsUseCase,
) {
    suspend operator fun invoke(url: String, username: String?): List<Cipher> {
        // The shared credentials are looked up once and reused when scoring every cipher.
        val shared = querySharedCredentialsUseCase(url)
        // The list is sorted by score from high to low, with ties ordered by name; for example,
        // A=3, B=3 and C=0 gives [A, B] and drops C.
        return cipherRepository.getCiphers().first().values.asSequence()
            .filter { it.type == CipherType.Login }
            .map { it to it.loginData.urls.matchScore(url, shared) }
            .sortedWith(
                compareByDescending<Pair<Cipher, Int>> { it.second }
                    .thenBy(AlphanumericComparator()) { it.first.name }
            )
            .filter { it.second > 0 }
            .filter { username == null || it.first.loginData.username == username }
            .map { it.first }
            .toList()
    }
}

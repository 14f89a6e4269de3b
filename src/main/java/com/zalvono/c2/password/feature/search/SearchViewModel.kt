/*
 * Builds the search screen state by merging four repository streams into one StateFlow, and
 * records searches through a launched action. Ciphers are sorted once and recent searches are
 * filtered from that sorted list, so both lists share one order.
 */
package com.zalvono.c2.password.feature.search

import com.zalvono.c2.password.core.model.cipher.Cipher
import com.zalvono.c2.password.core.ui.cipher.comparator
import com.zalvono.c2.password.core.ui.util.ActionViewModel
import com.zalvono.c2.password.data.password.cipher.repository.CipherRepository
import com.zalvono.c2.password.data.password.tag.repository.TagRepository
import com.zalvono.c2.password.data.password.vault.repository.VaultRepository
import com.zalvono.c2.password.data.searchlog.repository.SearchLogRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow

class SearchViewModel(
    cipherRepository: CipherRepository,
    tagRepository: TagRepository,
    vaultRepository: VaultRepository,
    private val searchLogRepository: SearchLogRepository,
) : ActionViewModel() {

    /**
     * The lambda's parameters match the four sources in the order listed here, and ciphers arrive
     * as a map whose values are sorted.
     */
    val uiState: StateFlow<SearchUiState> = combineBlocking(
        cipherRepository.ciphers,
        tagRepository.getTags(),
        vaultRepository.vaults,
        searchLogRepository.searchLogs,
    ) { ciphers, tags, vaults, searchLogs ->
        val sortedCiphers = ciphers.values.sortedWith(Cipher.comparator)
        // Keeps sorted order, not log order: if the logs hold ids b then a and the sort puts a
        // first, the result is [a, b]; logged ids with no cipher are dropped.
        val recentSearches = sortedCiphers.filter { searchLogs.contains(it.id) }
        SearchUiState(sortedCiphers, tags, vaults, recentSearches)
    }

    /**
     * Returns the Job from act so the caller can wait on or cancel the write; uiState changes only
     * once searchLogs emits the new id.
     */
    fun markSearched(cipherId: String): Job = act {
        searchLogRepository.addSearchLog(cipherId)
    }
}

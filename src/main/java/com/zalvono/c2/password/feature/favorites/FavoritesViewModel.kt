/*
 * Builds the favorites screen state from vault, cipher and visible-tag flows, keeping only
 * favorite ciphers in comparator order, and offers refresh and trash actions. Both actions pass
 * their use-case result to the exception event use case, then hand it on to act; only refresh is
 * tied to actionState.
 */
package com.zalvono.c2.password.feature.favorites

import com.priridor.c2.password.core.domain.RefreshUseCase
import com.priridor.c2.password.core.domain.cipher.TrashCiphersUseCase
import com.priridor.c2.password.core.domain.tag.GetVisibleTagsUseCase
import com.zalvono.c2.password.core.model.cipher.Cipher
import com.zalvono.c2.password.core.ui.cipher.comparator
import com.zalvono.c2.password.core.ui.util.ActionViewModel
import com.zalvono.c2.password.core.ui.util.actionStateFlow
import com.zalvono.c2.password.data.event.usecase.ExceptionEventUseCase
import com.zalvono.c2.password.data.password.cipher.repository.CipherRepository
import com.zalvono.c2.password.data.password.vault.repository.VaultRepository

class FavoritesViewModel(
    vaultRepository: VaultRepository,
    cipherRepository: CipherRepository,
    private val refreshUseCase: RefreshUseCase,
    private val exceptionEventUseCase: ExceptionEventUseCase,
    getVisibleTagsUseCase: GetVisibleTagsUseCase,
    private val trashCiphersUseCase: TrashCiphersUseCase,
) : ActionViewModel() {

    /**
     * Recomputed whenever any of the three sources emits; ciphers is a map, so its values are
     * filtered, and an empty map gives an empty list.
     */
    val uiState = combineBlocking(
        vaultRepository.getVaults(),
        cipherRepository.getCiphers(),
        getVisibleTagsUseCase(),
    ) { vaults, ciphers, tags ->
        FavoritesUiState(
            vaults = vaults,
            ciphers = ciphers.values
                .filter { it.isFavorite }
                .sortedWith(Cipher.comparator),
            tags = tags
        )
    }

    val actionState = actionStateFlow<Unit>()

    fun refresh() = act(actionState) {
        // also returns the same result after reporting it, so act still sees success or failure.
        refreshUseCase().also { exceptionEventUseCase(it) }
    }

    fun deleteCipher(cipher: Cipher) = act {
        trashCiphersUseCase(cipher).also { exceptionEventUseCase(it) }
    }
}

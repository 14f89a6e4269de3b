/*
 * Reads a category from the navigation route, then combines the vault, cipher and visible-tag
 * streams into one CategoryUiState that keeps only ciphers of that category, sorted by the cipher
 * comparator. Refresh and delete each run as a job through ActionViewModel's act, and each hands
 * its use-case result to the exception-event use case.
 */
package com.zalvono.c2.password.feature.category

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.toRoute

import com.priridor.c2.password.core.domain.RefreshUseCase
import com.priridor.c2.password.core.domain.cipher.TrashCiphersUseCase
import com.priridor.c2.password.core.domain.tag.GetVisibleTagsUseCase
import com.zalvono.c2.password.core.model.cipher.Cipher
import com.zalvono.c2.password.core.model.cipher.data.CipherCategory
import com.zalvono.c2.password.core.ui.Route
import com.zalvono.c2.password.core.ui.cipher.getComparator
import com.zalvono.c2.password.core.ui.util.ActionState
import com.zalvono.c2.password.core.ui.util.ActionViewModel
import com.zalvono.c2.password.core.ui.util.actionStateFlow
import com.zalvono.c2.password.data.event.usecase.ExceptionEventUseCase
import com.zalvono.c2.password.data.password.cipher.repository.CipherRepository
import com.zalvono.c2.password.data.password.vault.repository.VaultRepository

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class CategoryViewModel(
    savedStateHandle: SavedStateHandle,
    vaultRepository: VaultRepository,
    cipherRepository: CipherRepository,
    private val exceptionEventUseCase: ExceptionEventUseCase,
    getVisibleTagsUseCase: GetVisibleTagsUseCase,
    private val refreshUseCase: RefreshUseCase,
    private val trashCiphersUseCase: TrashCiphersUseCase,
) : ActionViewModel() {

    /**
     * Read once at construction from the Route.Category navigation arguments, so it stays fixed
     * for the life of this view model.
     */
    val category: CipherCategory? = savedStateHandle.toRoute<Route.Category>().category

    val uiState: StateFlow<CategoryUiState> = combineBlocking(
        vaultRepository.getVaults(),
        cipherRepository.getCiphers(),
        getVisibleTagsUseCase()
    ) { vaults, ciphers, tags ->
        // Without a category every cipher is shown
        val currentCiphers = ciphers.values.filter {
            if (category != null) it.category == category else true
        }.sortedWith(Cipher.getComparator())
        // Vaults and tags pass through unchanged; only the cipher list is filtered and sorted.
        CategoryUiState(vaults, currentCiphers, tags)
    }

    /**
     * Tracks only refresh; deleteCipher calls act without a state flow.
     */
    val actionState: MutableStateFlow<ActionState<Unit>> = actionStateFlow()

    fun refresh(): Job = act(actionState) {
        // The use-case result is handed to exceptionEventUseCase and is still returned as the
        // block's value.
        refreshUseCase().also {
            exceptionEventUseCase(it)
        }
    }

    fun deleteCipher(cipher: Cipher): Job = act {
        trashCiphersUseCase(cipher).also {
            exceptionEventUseCase(it)
        }
    }
}

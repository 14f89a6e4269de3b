/*
 * Builds the categories screen state from the vault map and the cipher map as a total cipher count
 * followed by per-category counts. It also runs a refresh. The refresh hands its result to the
 * exception-event use case, and its progress is tracked through refreshState.
 */
package com.zalvono.c2.password.feature.categories

import com.zalvono.c2.password.core.ui.util.ActionViewModel
import com.zalvono.c2.password.core.ui.util.actionStateFlow
import com.zalvono.c2.password.data.event.usecase.ExceptionEventUseCase
import com.zalvono.c2.password.data.password.cipher.repository.CipherRepository
import com.zalvono.c2.password.data.password.vault.repository.VaultRepository
import com.zalvono.c2.password.feature.categories.model.CategoryState
import com.priridor.c2.password.core.domain.RefreshUseCase
import kotlinx.coroutines.flow.StateFlow

class CategoriesViewModel(
    vaultRepository: VaultRepository,
    cipherRepository: CipherRepository,
    private val refreshUseCase: RefreshUseCase,
    private val exceptionEventUseCase: ExceptionEventUseCase,
) : ActionViewModel() {

    val refreshState = actionStateFlow<Unit>()

    /**
     * For three ciphers whose categories have ordinals 2, 0 and 2, the list becomes [null with 3,
     * ordinal-0 category with 1, ordinal-2 category with 2], since ciphers.size counts every value
     * in the map.
     */
    val uiState: StateFlow<CategoriesUiState> =
        combineBlocking(
            vaultRepository.getVaults(),
            cipherRepository.getCiphers()
        ) { vaults, ciphers ->
            CategoriesUiState(
                vaults = vaults,
                // First entry counts all ciphers, followed by non-empty categories in enum order
                categories =
                    listOf(CategoryState(null, ciphers.size)) +
                        ciphers.values.groupBy { cipher -> cipher.category }
                            .map { it -> CategoryState(it.key, it.value.size) }
                            .filter { it.count != 0 }
                            .sortedBy { it.category!!.ordinal }
            )
        }


    fun refresh() = act(refreshState) {
        // `also` passes the refresh result on unchanged after handing it to exceptionEventUseCase,
        // so the action still yields that result.
        refreshUseCase().also { exceptionEventUseCase(it) }
    }
}

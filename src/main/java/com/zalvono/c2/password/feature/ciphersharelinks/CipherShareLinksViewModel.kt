/*
 * Shows the share links of one cipher, picked by the id in the navigation route, and lets the user
 * disable a link. Startup and each successful disable both rebuild the state through the same
 * loader. The loader emits Loading, then Success or Error. Disabling runs inside act with
 * disableState, and its result always goes to the exception event use case.
 */
package com.zalvono.c2.password.feature.ciphersharelinks

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.priridor.c2.password.core.domain.cipher.share.DisableShareLinkUseCase
import com.priridor.c2.password.core.domain.cipher.share.GetShareLinkDataUseCase
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.core.ui.Route
import com.zalvono.c2.password.core.ui.util.ActionViewModel
import com.zalvono.c2.password.core.ui.util.actionStateFlow
import com.zalvono.c2.password.data.event.usecase.ExceptionEventUseCase
import com.zalvono.c2.password.data.password.cipher.model.share.ShareLink
import com.zalvono.c2.password.data.password.cipher.repository.CipherRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class CipherShareLinksViewModel(
    savedStateHandle: SavedStateHandle,
    private val cipherRepository: CipherRepository,
    private val disableShareLinkUseCase: DisableShareLinkUseCase,
    private val exceptionEventUseCase: ExceptionEventUseCase,
    private val getShareLinkDataUseCase: GetShareLinkDataUseCase,
) : ActionViewModel() {

    /**
     * Read once from the saved route arguments and never changed afterwards.
     */
    private val cipherId = savedStateHandle.toRoute<Route.CipherShareLinks>().cipherId

    val uiState = MutableStateFlow<ShareLinksUiState>(ShareLinksUiState.Loading)
    val disableState = actionStateFlow<Unit>()

    init {
        viewModelScope.launch {
            updateUiState()
        }
    }

    private suspend fun updateUiState() {
        // Only the first emission of the ciphers map is used, so later repository changes do not
        // refresh the screen by themselves.
        val cipher = cipherRepository.getCiphers().first()[cipherId]
        if (cipher == null) {
            uiState.value = ShareLinksUiState.Error(Exception("Cipher not found"))
            return
        }

        // If the cipher exists but fetching link data fails, the state becomes Error with that
        // exception and replaces any earlier Success.
        uiState.value = when (val result = getShareLinkDataUseCase(cipherId)) {
            is C2Result.Success -> ShareLinksUiState.Success(cipher, result.data)
            is C2Result.Error -> ShareLinksUiState.Error(result.exception)
        }
    }

    fun disable(link: ShareLink) = act(disableState) {
        disableShareLinkUseCase.invoke(link)
            .onSuccess {
                updateUiState()
            }
            .also { exceptionEventUseCase(it) }
    }
}

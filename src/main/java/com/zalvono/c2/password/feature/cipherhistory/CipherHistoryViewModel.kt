/*
 * Loads one cipher, its vault and its history records when the view model is created, then
 * restores a chosen record on request. The init coroutine takes the first value of the cipher and
 * vault maps and publishes Loading, Error or Success to uiState. restore reads that Success state,
 * so it works only after loading has succeeded. Its outcome goes to restoreState, and
 * resetRestoreState clears it again.
 */
package com.zalvono.c2.password.feature.cipherhistory

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.priridor.c2.password.core.domain.cipher.history.GetCipherHistoryUseCase
import com.priridor.c2.password.core.domain.cipher.history.RestoreCipherHistoryUseCase
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.core.ui.Route
import com.zalvono.c2.password.core.ui.util.ActionState
import com.zalvono.c2.password.core.ui.util.ActionViewModel
import com.zalvono.c2.password.core.ui.util.actionStateFlow
import com.zalvono.c2.password.core.ui.util.reset
import com.zalvono.c2.password.data.event.usecase.ExceptionEventUseCase
import com.zalvono.c2.password.data.password.cipher.repository.CipherRepository
import com.zalvono.c2.password.data.password.vault.repository.VaultRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class CipherHistoryViewModel(
  savedStateHandle: SavedStateHandle,
  private val cipherRepository: CipherRepository,
  private val vaultRepository: VaultRepository,
  private val exceptionEventUseCase: ExceptionEventUseCase,
  private val getCipherHistoryUseCase: GetCipherHistoryUseCase,
  private val restoreCipherHistoryUseCase: RestoreCipherHistoryUseCase,
) : ActionViewModel() {
  /**
   * The id comes from the typed Route.CipherHistory navigation arguments stored in the saved
   * state.
   */
  private val cipherId = savedStateHandle
    .toRoute<Route.CipherHistory>()
    .cipherId

  val uiState: MutableStateFlow<CipherHistoryUiState> = MutableStateFlow(CipherHistoryUiState.Loading)

  init {
    viewModelScope.launch {
      // Only the first value of each map is read, so later changes to ciphers or vaults do not
      // update this screen; if the cipher is missing, the vault lookup uses a null key.
      val cipher = cipherRepository.getCiphers().first()[cipherId]
      val vault = vaultRepository.getVaults().first()[cipher?.vaultId]

      if (cipher == null || vault == null) {
        uiState.value = CipherHistoryUiState.Error(IllegalStateException())
        return@launch
      }

      // Sorting by the negated modifiedAt orders records descending: values 100, 300, 200 become
      // 300, 200, 100.
      uiState.value = when (val result = getCipherHistoryUseCase(cipherId)) {
        is C2Result.Success -> {
          CipherHistoryUiState.Success(
            cipher,
            vault,
            // newest first
            result.data.sortedBy { -it.modifiedAt },
          )
        }
        is C2Result.Error -> CipherHistoryUiState.Error(result.exception)
      }
    }
  }

  val restoreState: MutableStateFlow<ActionState<Unit>> = actionStateFlow()

  fun restore(id: String): Job = restoreState.act {
    // Calling restore while the screen is still loading or in error returns an error result
    // instead of throwing.
    val state = uiState.value as? CipherHistoryUiState.Success ?: return@act C2Result.error("invalid state")

    val cipher = state.cipher
    val history = state.histories.find { it.id == id } ?: return@act C2Result.error("history not found")
    val result = restoreCipherHistoryUseCase(cipher, history)
    // The result is passed to the exception event use case before restoreState gets it.
    exceptionEventUseCase(result)
    return@act result
  }

  fun resetRestoreState() {
    restoreState.reset()
  }
}

/*
 * Drives the unlock screen: uiState merges the current account with biometric availability, and
 * unlockState reports the outcome of password or biometric unlock attempts. Both unlock paths run
 * their use case inside unlockState.act, pass the result through handle, then return it as the
 * action's outcome. The screen can also fail or clear unlockState directly, and logout bypasses
 * it.
 */
package com.zalvono.c2.password.feature.unlock

import androidx.lifecycle.viewModelScope
import com.priridor.c2.password.core.domain.GetBiometricsStateUseCase
import com.priridor.c2.password.core.domain.account.LogoutUseCase
import com.priridor.c2.password.core.domain.lock.UnlockAndRefreshUseCase
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.core.model.account.Account
import com.zalvono.c2.password.core.ui.util.ActionViewModel
import com.zalvono.c2.password.core.ui.util.actionStateFlow
import com.zalvono.c2.password.core.ui.util.error
import com.zalvono.c2.password.core.ui.util.reset
import com.zalvono.c2.password.data.account.repository.AccountRepository
import com.zalvono.c2.password.data.event.repository.EventRepository
import com.zalvono.c2.password.data.event.usecase.AppStateEventUseCase
import java.security.GeneralSecurityException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

class UnlockViewModel(
    accountRepository: AccountRepository,
    eventRepository: EventRepository,
    private val appStateEventUseCase: AppStateEventUseCase,
    getBiometricsStateUseCase: GetBiometricsStateUseCase,
    private val logoutUseCase: LogoutUseCase,
    private val unlockAndRefreshUseCase: UnlockAndRefreshUseCase,
) : ActionViewModel() {

    /**
     * A null account shows Loading, and so does the time before both sources emit. Success appears
     * only once an account exists. WhileSubscribed with no timeout stops combining when the last
     * collector leaves.
     */
    val uiState: StateFlow<UnlockUiState> = combine(
        accountRepository.account,
        getBiometricsStateUseCase(),
    ) { account: Account?, canUseBiometrics: Boolean ->
        if (account != null) {
            UnlockUiState.Success(
                displayName = account.passwordUser.displayName,
                canUnlockWithBiometrics = canUseBiometrics,
                migrationAvailable = account.encryptionKeyUser.migrationAvailable,
            )
        } else {
            UnlockUiState.Loading
        }
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(),
        initialValue = UnlockUiState.Loading,
    )

    val unlockState = actionStateFlow<Unit>()
    val isMigrating = eventRepository.isMigrating

    private suspend fun handle(result: C2Result<Unit>) {
        // An Error wrapping a GeneralSecurityException returns early. Success, or any other Error,
        // reaches appStateEventUseCase. The result still goes back to unlockState either way.
        if (result is C2Result.Error && result.exception is GeneralSecurityException) {
            // Security failures are not forwarded as app state events.
            return
        }
        appStateEventUseCase(result)
    }

    fun unlock(encryptionKey: String) {
        // Ignore repeated triggers while an unlock is in progress.
        if (unlockState.value.isLoading) return

        // handle runs before the block returns, so app state events are sent before act receives
        // the result.
        unlockState.act {
            val result = unlockAndRefreshUseCase.withEncryptionKey(encryptionKey)
            handle(result)
            result
        }
    }

    /**
     * Returns the Job from act so the caller can follow the attempt. This path does not check
     * isLoading first.
     */
    fun unlockWithBiometrics(): Job = unlockState.act {
        val result = unlockAndRefreshUseCase.withBiometrics()
        handle(result)
        result
    }

    fun biometricsError() {
        unlockState.error()
    }

    fun resetUnlockState() {
        unlockState.reset()
    }

    /**
     * Runs directly and returns its result to the caller without touching unlockState.
     */
    fun logout(): C2Result<Unit> {
        return logoutUseCase.now()
    }
}

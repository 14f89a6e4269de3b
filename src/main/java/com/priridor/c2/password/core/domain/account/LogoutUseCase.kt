/*
 * Logs the user out in the background. now() returns success at once and launches the work on a
 * new IO coroutine. That coroutine starts the loading state, locks and clears local data, removes
 * preferences and the account, unpairs the SNS service and ends the session. Finally it passes the
 * result to the app-state event handler.
 */
package com.priridor.c2.password.core.domain.account

import com.priridor.c2.password.core.domain.ClearUseCase
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.data.account.repository.AccountRepository
import com.zalvono.c2.password.data.event.repository.EventRepository
import com.zalvono.c2.password.data.event.usecase.AppStateEventUseCase
import com.zalvono.c2.password.data.lock.usecase.LockUseCase
import com.zalvono.c2.password.data.preferences.repository.PreferencesRepository
import com.zalvono.c2.password.data.session.usecase.LogoutSessionUseCase
import com.zalvono.c2.password.data.sns.util.SnsService

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LogoutUseCase(
    private val snsService: SnsService,
    private val accountRepository: AccountRepository,
    private val appStateEventUseCase: AppStateEventUseCase,
    private val eventRepository: EventRepository,
    private val preferencesRepository: PreferencesRepository,
    private val clearUseCase: ClearUseCase,
    private val lockUseCase: LockUseCase,
    private val logoutSessionUseCase: LogoutSessionUseCase,
) {

    /**
     * This is private, so it is reached only through now(). Because logout() returns success, the
     * handler is given success whenever the steps finish without throwing.
     */
    private suspend operator fun invoke() = run {
        eventRepository.startLoading()
        logout().also {
            appStateEventUseCase(it)
        }
    }

    // Logs out in the background and reports success right away
    fun now(): C2Result<Unit> = C2Result.success().also {
        // Nothing keeps this scope or the launched job, so the caller can neither wait for nor
        // cancel the logout.
        CoroutineScope(Dispatchers.IO).launch {
            invoke()
        }
    }

    private suspend fun logout(): C2Result<Unit> {
        // The steps run one after another in this order. No return value is checked, so a step
        // that fails without throwing does not stop the rest.
        lockUseCase(force = true)
        clearUseCase(force = true)
        preferencesRepository.removePreferences()
        accountRepository.removeAccount()
        snsService.tryUnpair()
        logoutSessionUseCase()
        return C2Result.success()
    }

}

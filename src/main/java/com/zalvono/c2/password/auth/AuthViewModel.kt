/*
 * Runs the auth flow's routing and background upkeep: on creation it launches independent IO
 * coroutines in viewModelScope that resume the session, pair SNS, poll for inactivity locks, react
 * to repository events, forward SNS messages, recheck the minimum version hourly and clamp the
 * auto-lock time. Most paths that may change where the user belongs end in refreshAppState, which
 * asks getAuthRouteUseCase again and emits into authRoute. Exceptions wait one at a time in
 * currentException until the UI calls resolveException. The onResume and onPause lifecycle hooks
 * reuse the same leaveAppUseCase check as startup.
 */
package com.zalvono.c2.password.auth

import androidx.lifecycle.viewModelScope
import com.priridor.c2.password.core.domain.SnsMessageUseCase
import com.priridor.c2.password.core.domain.account.EnsureAccountMetadataUpdatedUseCase
import com.priridor.c2.password.core.domain.account.RefreshAccountUseCase
import com.priridor.c2.password.core.domain.activitylog.SendActivityLogsUseCase
import com.priridor.c2.password.core.domain.exception.ResolveExceptionUseCase
import com.priridor.c2.password.core.domain.lock.LeaveAppUseCase
import com.priridor.c2.password.core.domain.lock.LockIfInactiveUseCase
import com.priridor.c2.password.core.domain.lock.UnlockAndRefreshUseCase
import com.priridor.c2.password.core.domain.util.getMaxAutoLockTime
import com.zalvono.c2.password.core.common.tickerFlow
import com.zalvono.c2.password.core.log.C2Log
import com.zalvono.c2.password.core.ui.dialog.error.ErrorDialogAction
import com.zalvono.c2.password.core.ui.util.ActionViewModel
import com.zalvono.c2.password.core.ui.util.actionStateFlow
import com.zalvono.c2.password.data.account.repository.AccountRepository
import com.zalvono.c2.password.data.account.usecase.AgreeTosUseCase
import com.zalvono.c2.password.data.event.model.Event
import com.zalvono.c2.password.data.event.repository.EventRepository
import com.zalvono.c2.password.data.event.usecase.ExceptionEventUseCase
import com.zalvono.c2.password.data.preferences.model.AutoLockTime
import com.zalvono.c2.password.data.preferences.repository.PreferencesRepository
import com.zalvono.c2.password.data.sns.util.SnsService
import com.zalvono.c2.password.data.svcversion.usecase.EnsureMinVersionHighEnoughUseCase
import kotlin.time.Duration
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

internal class AuthViewModel(
    private val accountRepository: AccountRepository,
    eventRepository: EventRepository,
    preferencesRepository: PreferencesRepository,
    snsService: SnsService,
    private val ensureAccountMetadataUpdatedUseCase: EnsureAccountMetadataUpdatedUseCase,
    private val ensureMinVersionHighEnoughUseCase: EnsureMinVersionHighEnoughUseCase,
    private val agreeTosUseCase: AgreeTosUseCase,
    private val exceptionEventUseCase: ExceptionEventUseCase,
    private val getAuthRouteUseCase: GetAuthRouteUseCase,
    private val leaveAppUseCase: LeaveAppUseCase,
    private val lockIfInactiveUseCase: LockIfInactiveUseCase,
    private val refreshAccountUseCase: RefreshAccountUseCase,
    private val resolveExceptionUseCase: ResolveExceptionUseCase,
    private val sendActivityLogsUseCase: SendActivityLogsUseCase,
    private val snsMessageUseCase: SnsMessageUseCase,
    private val unlockAndRefreshUseCase: UnlockAndRefreshUseCase,
    c2Log: C2Log,
) : ActionViewModel() {
    /**
     * With replay of one, a collector that subscribes after an emission still receives the latest
     * route right away.
     */
    val authRoute = MutableSharedFlow<AuthRoute>(replay = 1)
    /**
     * Holds at most one pending exception; while it is non-null, later Event.Exception values are
     * dropped rather than replacing it.
     */
    val currentException = MutableStateFlow<Exception?>(null)
    /**
     * Non-null only after the stored auto-lock time was lowered to the account maximum, so the UI
     * can show it; resolveAutoLockTime resets it.
     */
    val updatedAutoLockTime = MutableStateFlow<AutoLockTime?>(null)
    val tosState = actionStateFlow<Unit>()

    val preferences = preferencesRepository.getPreferences()
    /**
     * True when there is no account or tosSeen is false or null, so only an account with tosSeen
     * true hides the terms.
     */
    val shouldShowTos = accountRepository.account.mapBlocking { it?.tosSeen != true }

    init {
        viewModelScope.launch(Dispatchers.IO) {
            leaveAppUseCase()
            // The route is checked before unlocking, and biometric unlock is tried only for Home;
            // any failure is passed to exceptionEventUseCase instead of being thrown.
            if (getAuthRouteUseCase() == AuthRoute.Home) {
                unlockAndRefreshUseCase.withBiometrics().also { exceptionEventUseCase(it) }
            }
            // Recomputed after the unlock attempt so the emitted route reflects its outcome.
            refreshAppState()
        }

        viewModelScope.launch(Dispatchers.IO) {
            // tryPair is called three times in a row regardless of earlier results; errors are
            // only logged and never stop the next attempt.
            repeat(3) {
                snsService.tryPair().onError { err ->
                    c2Log.e("Failed to pair SNS", err.exception)
                }
            }
        }

        viewModelScope.launch(Dispatchers.IO) {
            tickerFlow(5.seconds).collect {
                // Every five seconds; the route is recomputed only when the call succeeds and its
                // data is true.
                lockIfInactiveUseCase().onSuccess { auth ->
                    if (auth.data) {
                        refreshAppState()
                    }
                }
            }
        }

        viewModelScope.launch(Dispatchers.IO) {
            eventRepository.event.collect {
                when (it) {
                    is Event.AppState -> refreshAppState()
                    is Event.Exception -> if (currentException.value == null) {
                        // First exception wins until resolveException clears the slot.
                        currentException.value = it.exception
                    }

                    is Event.StartEncryptionKeyMigration -> {
                        // Emitted directly, bypassing getAuthRouteUseCase.
                        authRoute.emit(AuthRoute.EncryptionKeyMigration)
                    }

                    else -> {
                        // Do nothing
                    }
                }
            }
        }

        viewModelScope.launch(Dispatchers.IO) {
            snsService.getMessage().collect { snsMessageUseCase(it) }
        }

        viewModelScope.launch(Dispatchers.IO) {
            sendActivityLogsUseCase()
        }

        viewModelScope.launch(Dispatchers.IO) {
            tickerFlow(1.hours).collect {
                // Checked hourly; only a false result triggers a route refresh.
                if (!ensureMinVersionHighEnoughUseCase(false)) {
                    refreshAppState()
                }
            }
        }

        // Clamp the auto-lock time to the maximum the account allows.
        viewModelScope.launch(Dispatchers.IO) {
            combine(
                accountRepository.account.filterNotNull(),
                preferencesRepository.getPreferences()
            ) { account, preferences ->
                account to preferences
            }.collect { (account, preferences) ->
                val maxAutoLockTime = getMaxAutoLockTime(account)
                // A null duration means no limit, so it compares as INFINITE. Example: limit 5
                // min, chosen 15 min gives 5 < 15, so the preference is rewritten to the maximum;
                // a null limit never clamps anything.
                val timeLimit = maxAutoLockTime.duration ?: Duration.INFINITE
                val autoLockTime = preferences.autoLockTime.duration ?: Duration.INFINITE
                if (timeLimit < autoLockTime) {
                    updatedAutoLockTime.value = maxAutoLockTime
                    // The rewrite makes preferences emit again, but then both durations are equal,
                    // so the comparison fails and no loop follows.
                    preferencesRepository.updatePreferences {
                        it.copy(autoLockTime = maxAutoLockTime)
                    }
                }
            }
        }

        viewModelScope.launch(Dispatchers.IO) {
            ensureAccountMetadataUpdatedUseCase()
        }
    }

    private suspend fun refreshAppState() {
        authRoute.emit(getAuthRouteUseCase())
    }

    fun onResume() = viewModelScope.launch(Dispatchers.IO) {
        // A true result means the route may have changed, so it is recomputed before the account
        // refresh.
        leaveAppUseCase().onSuccess { if (it.data) refreshAppState() }
        refreshAccountUseCase()
    }

    fun onPause() = viewModelScope.launch(Dispatchers.IO) {
        leaveAppUseCase().onSuccess { if (it.data) refreshAppState() }
    }

    fun resolveException(action: ErrorDialogAction) = viewModelScope.launch(Dispatchers.IO) {
        // Nothing to do when no exception is pending.
        val exception = currentException.value ?: return@launch
        // Cleared before handling, so new Event.Exception values can queue while
        // resolveExceptionUseCase runs.
        currentException.value = null
        when (action) {
            ErrorDialogAction.Ignore -> {}
            ErrorDialogAction.Handle -> resolveExceptionUseCase(exception)
        }
    }

    fun agreeTos() = act(tosState) {
        // Failures from agreeing are reported through exceptionEventUseCase as well as ending the
        // tosState action.
        agreeTosUseCase().also { exceptionEventUseCase(it) }
    }

    fun resolveAutoLockTime() {
        // Acknowledges the clamp notice; the stored preference keeps its clamped value.
        updatedAutoLockTime.value = null
    }
}

/*
 * Runs a domain switch in the background: now() starts an IO coroutine that signals loading and
 * runs invoke. It passes any returned error's exception to the event repository, then refreshes
 * app state. invoke clears local state and the selected vault before reading the session, saves a
 * copy with the new domain, and only then initializes the session and refreshes.
 */
package com.priridor.c2.password.core.domain

import com.zalvono.c2.auth.model.Domain
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.data.event.repository.EventRepository
import com.zalvono.c2.password.data.preferences.repository.PreferencesRepository
import com.zalvono.c2.password.data.session.repository.SessionRepository
import com.zalvono.c2.password.data.session.usecase.InitSessionUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Switches the authentication domain: clears local state, stores the session
 * with the new domain, re-initializes the session and refreshes.
 */
class SwitchDomainUseCase(
    private val eventRepository: EventRepository,
    private val preferencesRepository: PreferencesRepository,
    private val sessionRepository: SessionRepository,
    private val clearUseCase: ClearUseCase,
    private val initSessionUseCase: InitSessionUseCase,
    private val refreshUseCase: RefreshUseCase
) {

    fun now(domain: Domain) {
        // A new scope is created on each call and not kept, so now() returns before the switch
        // completes.
        CoroutineScope(Dispatchers.IO).launch {
            eventRepository.startLoading()
            invoke(domain).onError { exception ->
                eventRepository.handleException(exception.exception)
            }
            eventRepository.refreshAppState()
        }
    }
    private suspend operator fun invoke(domain: Domain): C2Result<Unit> {
        clearUseCase(true)

        // Reset the selected vault ID in the preferences
        preferencesRepository.updatePreferences { it.copy(selectedVaultId = null) }

        // Without a current session the switch stops here, after local state has already been
        // cleared.
        val session = sessionRepository.getCurrentSession().successData
            ?: return C2Result.error("No session found")

        // Store the session with the target domain
        val updatedSession = session.copy(domain = domain)

        val saveResult = sessionRepository.saveSession(updatedSession)
        // A failed save returns its error unchanged, so initialization and refresh run only once
        // the new domain is stored.
        when (saveResult) {
            is C2Result.Error -> return saveResult
            else -> {}
        }

        initSessionUseCase()

        // The refresh result becomes the switch result that now() checks for an error.
        return refreshUseCase()
    }

}

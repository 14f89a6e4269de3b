/*
 * Signs a user in through one of two session sources, then runs shared post-login steps. Each
 * public entry opens a session with its injected use case and returns that error directly if it
 * fails. Otherwise login() checks the free plan subscription and stores a default Preferences().
 * handleLoginResult then branches: on success it emits an app-state event and starts a detached
 * background reload; on error it calls the logout use case.
 */
package com.priridor.c2.password.core.domain.account

import com.zalvono.c2.auth.model.Domain
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.data.event.usecase.AppStateEventUseCase
import com.zalvono.c2.password.data.preferences.model.Preferences
import com.zalvono.c2.password.data.preferences.repository.PreferencesRepository
import com.zalvono.c2.password.data.session.usecase.LoginDevSessionUseCase
import com.zalvono.c2.password.data.session.usecase.LoginSessionUseCase
import com.zalvono.c2.password.data.session.usecase.LogoutSessionUseCase
import com.priridor.c2.password.core.domain.alert.GetAlertsUseCase
import com.priridor.c2.password.core.domain.cipher.GetCiphersUseCase
import com.priridor.c2.password.core.domain.pluskey.GetPlusKeyUseCase
import com.priridor.c2.password.core.domain.tag.GetTagsUseCase
import com.priridor.c2.password.core.domain.vault.GetVaultsUseCase

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class LoginUseCase(
    private val appStateEventUseCase: AppStateEventUseCase,
    private val loginSessionUseCase: LoginSessionUseCase,
    private val loginDevSessionUseCase: LoginDevSessionUseCase,
) : KoinComponent {

    /**
     * A session error returns before handleLoginResult, so it triggers no logout; only a failure
     * from login() reaches the onError branch.
     */
    suspend fun withExternalFile(): C2Result<Unit> {
        val result = loginDevSessionUseCase()
        if (result is C2Result.Error) return result
        return login().handleLoginResult()
    }

    suspend fun withBrowser(globalDomain: Domain, isRegister: Boolean): C2Result<Unit> {
        val result = loginSessionUseCase(globalDomain, isRegister)
        if (result is C2Result.Error) return result
        return login().handleLoginResult()
    }

    private suspend fun login(): C2Result<Unit> {
        // Resolved lazily from Koin via by inject() instead of through the constructor.
        val ensureFreePlanSubscribedUseCase: EnsureFreePlanSubscribedUseCase by inject()
        val result = ensureFreePlanSubscribedUseCase()
        if (result is C2Result.Error) return result
        val preferencesRepository: PreferencesRepository by inject()
        // Reached only when the subscription check succeeds, so a failed check leaves preferences
        // untouched here.
        preferencesRepository.updatePreferences(Preferences())
        return C2Result.success()
    }

    /**
     * Returns the result of the onSuccess/onError chain.
     */
    private suspend fun C2Result<Unit>.handleLoginResult(): C2Result<Unit> = this
        .onSuccess { success ->
            appStateEventUseCase(success)
            // Reload the user's data in the background; plus key and vaults first, then the rest
            CoroutineScope(Dispatchers.IO).launch {
                // The new scope is not bound to the caller, so the reload keeps running after this
                // method returns and the caller never waits for it.
                val getPlusKeyUseCase: GetPlusKeyUseCase by inject()
                val getVaultsUseCase: GetVaultsUseCase by inject()
                val getCiphersUseCase: GetCiphersUseCase by inject()
                val getTagsUseCase: GetTagsUseCase by inject()
                val getAlertsUseCase: GetAlertsUseCase by inject()
                // awaitAll suspends until both finish, so the next group starts only after the
                // plus key and vaults are loaded.
                awaitAll(
                    async { getPlusKeyUseCase() },
                    async { getVaultsUseCase() },
                )
                // Ciphers, tags and alerts load concurrently with each other.
                awaitAll(
                    async { getCiphersUseCase() },
                    async { getTagsUseCase() },
                    async { getAlertsUseCase() },
                )
            }
        }
        .onError {
            // The session is already open at this point, so the logout use case runs after it.
            val logoutSessionUseCase: LogoutSessionUseCase by inject()
            logoutSessionUseCase()
        }
}

/*
 * Decides the top-level route: Login when session setup reports no authentication, otherwise
 * Authenticated once preferences and account data can each be read.
 */
package com.zalvono.c2.password.app

import com.zalvono.c2.password.data.account.repository.AccountRepository
import com.zalvono.c2.password.data.preferences.repository.PreferencesRepository
import com.zalvono.c2.password.data.session.usecase.InitSessionUseCase
import kotlinx.coroutines.flow.first
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Determine which route should be display.
 */
public class GetAppRouteUseCase(
    private val initSessionUseCase: InitSessionUseCase,
) : KoinComponent {
    public suspend operator fun invoke(): AppRoute {
        // The session use case runs first, and its boolean result alone decides whether any
        // repository is loaded.
        val isAuthenticated = initSessionUseCase()

        if (!isAuthenticated) return AppRoute.Login

        // Prepare preferences and account data snapshot.
        return try {
            // first() suspends until each repository flow emits; if either read throws, including
            // when a flow completes without emitting, the catch below returns Login instead.
            val preferencesRepository by inject<PreferencesRepository>()
            val preferences = preferencesRepository.preferences.first()

            val accountRepository by inject<AccountRepository>()
            val account = accountRepository.account.first()

            AppRoute.Authenticated
        } catch (e: Exception) {
            // Fallback to Login when preferences / account load fails.
            AppRoute.Login
        }
    }
}

/*
 * Backs the settings screen by merging the account, the stored preferences and the biometrics
 * state into one UI state, and by loading the registered domains once into a separate state for
 * the region picker. Preference edits go back through the preferences repository, and region
 * changes go to the domain-switch use case.
 */
package com.zalvono.c2.password.feature.settings

import androidx.lifecycle.viewModelScope
import com.priridor.c2.password.core.domain.GetBiometricsStateUseCase
import com.priridor.c2.password.core.domain.SwitchDomainUseCase
import com.priridor.c2.password.core.domain.util.maxAutoLockTime
import com.zalvono.c2.auth.model.Domain
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.core.model.Session
import com.zalvono.c2.password.core.ui.util.ActionViewModel
import com.zalvono.c2.password.data.account.repository.AccountRepository
import com.zalvono.c2.password.data.preferences.model.AutoLockTime
import com.zalvono.c2.password.data.preferences.model.Preferences
import com.zalvono.c2.password.data.preferences.repository.PreferencesRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class SettingsViewModel(
    session: Session,
    accountRepository: AccountRepository,
    private val preferencesRepository: PreferencesRepository,
    getBiometricsStateUseCase: GetBiometricsStateUseCase,
    private val switchDomainUseCase: SwitchDomainUseCase,
) : ActionViewModel() {

    /**
     * When no account is loaded, the auto-lock ceiling falls back to Never and the region row
     * stays hidden (only a main account switches region). The domain comes from the session, not
     * from these flows.
     */
    val settingsUiState: StateFlow<SettingsUiState> = combineBlocking(
        accountRepository.account,
        preferencesRepository.preferences,
        getBiometricsStateUseCase(),
    ) { account, preferences, isBiometricsEnabled ->
        SettingsUiState(
            domain = session.domain,
            preferences = preferences,
            canUnlockWithBiometrics = isBiometricsEnabled,
            maxAutoLockTime = account?.maxAutoLockTime ?: AutoLockTime.Never,
            showDomainSelect = account?.passwordUser?.isMainAccount() ?: false,
        )
    }

    /**
     * Begins as Loading and is set once by the init coroutine. Nothing shown here reloads it after
     * an Error.
     */
    val domainSelectUiState = MutableStateFlow<DomainSelectUiState>(DomainSelectUiState.Loading)

    init {
        // Runs in viewModelScope, so if the ViewModel is cleared before the request returns, the
        // coroutine is cancelled and the state stays Loading.
        viewModelScope.launch {
            domainSelectUiState.value = when (val result = accountRepository.getRegisteredDomains()) {
                is C2Result.Error -> DomainSelectUiState.Error(result.exception)
                is C2Result.Success -> DomainSelectUiState.Success(result.data)
            }
        }
    }

    /**
     * Takes a whole Preferences value rather than one field, so callers build it from the current
     * preferences with their change applied. The returned Job lets them wait for or cancel the
     * write.
     */
    fun updatePreferences(preferences: Preferences): Job = act {
        preferencesRepository.updatePreferences(preferences)
    }

    /**
     * Unlike updatePreferences, this returns nothing to wait on.
     */
    fun switchDomain(domain: Domain) {
        switchDomainUseCase.now(domain)
    }
}

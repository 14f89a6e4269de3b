/*
 * Drives the first-time setup screen: it mirrors two preferences into uiState, writes toggle
 * changes back through the preferences repository, and reports completion as an app state event.
 * The first-time flag is set when the view model is created, not when done runs.
 */
package com.zalvono.c2.password.feature.firsttime

import androidx.lifecycle.viewModelScope
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.core.ui.util.ActionViewModel
import com.zalvono.c2.password.core.ui.util.actionStateFlow
import com.zalvono.c2.password.data.event.usecase.AppStateEventUseCase
import com.zalvono.c2.password.data.preferences.repository.PreferencesRepository
import kotlinx.coroutines.launch

class FirstTimeViewModel(
    private val preferencesRepository: PreferencesRepository,
    private val appStateEventUseCase: AppStateEventUseCase,
) : ActionViewModel() {

    init {
        // Launched at construction, so setting the flag does not wait for done.
        viewModelScope.launch {
            preferencesRepository.updateSharedPreferences {
                it.copy(hasDoneFirstTime = true)
            }
        }
    }

    /**
     * Maps each preferences emission to only the two fields the screen needs.
     */
    val uiState = preferencesRepository.getPreferences().mapBlocking {
        FirstTimeUiState(
            autoCopyTotp = it.autoCopyTotp,
            biometricsEnabled = it.biometricsEnabled
        )
    }
    val finishState = actionStateFlow<Unit>()

    fun toggleBiometrics(enabled: Boolean) = act {
        preferencesRepository.updatePreferences { it.copy(biometricsEnabled = enabled) }
    }

    fun toggleAutoCopyTotp(enabled: Boolean) = act {
        preferencesRepository.updatePreferences { it.copy(autoCopyTotp = enabled) }
    }

    fun done() = act {
        // Reports completion as a success carrying no payload.
        appStateEventUseCase(C2Result.success())
    }
}

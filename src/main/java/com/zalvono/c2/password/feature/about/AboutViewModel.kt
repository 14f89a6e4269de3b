/*
 * Exposes the shared debug-mode preference as a StateFlow and flips it through the preferences
 * repository.
 */
package com.zalvono.c2.password.feature.about

import com.zalvono.c2.password.core.ui.util.ActionViewModel
import com.zalvono.c2.password.data.preferences.repository.PreferencesRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow

class AboutViewModel(
    private val preferencesRepository: PreferencesRepository,
) : ActionViewModel() {

    val debugEnabled: StateFlow<Boolean> = mapBlocking(preferencesRepository.sharedPreferences) { pref -> pref.debugMode }

    /**
     * Negates the stored value inside the update lambda, so the toggle works from the repository's
     * current preferences, not from debugEnabled.
     */
    fun toggleDebug(): Job = act {
        preferencesRepository.updateSharedPreferences { pref ->
            pref.copy(debugMode = !pref.debugMode)
        }
    }
}

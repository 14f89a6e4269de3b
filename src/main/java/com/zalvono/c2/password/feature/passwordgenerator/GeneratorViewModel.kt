/*
 * Holds the password generator's saved options and lets the UI replace them or record a used
 * password. Options are read from and written back to the shared preferences, and used passwords
 * go to the history repository.
 */
package com.zalvono.c2.password.feature.passwordgenerator

import com.zalvono.c2.password.core.model.GeneratorOptions
import com.zalvono.c2.password.core.ui.util.ActionViewModel
import com.zalvono.c2.password.data.event.usecase.ExceptionEventUseCase
import com.zalvono.c2.password.data.generator.repository.GeneratorHistoryRepository
import com.zalvono.c2.password.data.preferences.repository.PreferencesRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow

class GeneratorViewModel(
    private val preferencesRepository: PreferencesRepository,
    private val generatorHistoryRepository: GeneratorHistoryRepository,
    private val exceptionEventUseCase: ExceptionEventUseCase
) : ActionViewModel() {

    /**
     * Reads generatorOptions out of each preferences value the repository emits.
     */
    val options: StateFlow<GeneratorOptions> = mapBlocking(preferencesRepository.preferences) {
        it.generatorOptions
    }

    fun updateOptions(options: GeneratorOptions): Job = act {
        preferencesRepository.updatePreferences {
            // copy keeps every other preference field and replaces only generatorOptions.
            it.copy(generatorOptions = options)
        }
    }

    fun use(password: String): Job = act {
        generatorHistoryRepository
            .append(password)
            .also { exceptionEventUseCase(it) }
    }

}

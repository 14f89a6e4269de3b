/*
 * Exposes the stored generator history as a StateFlow and lets the screen clear it or delete
 * single entries; both actions run through act from ActionViewModel and return its Job.
 */
package com.zalvono.c2.password.feature.generatorhistory

import androidx.lifecycle.viewModelScope
import com.zalvono.c2.password.core.ui.util.ActionViewModel
import com.zalvono.c2.password.data.event.usecase.ExceptionEventUseCase
import com.zalvono.c2.password.data.generator.model.GeneratorHistoryEntry
import com.zalvono.c2.password.data.generator.repository.GeneratorHistoryRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

class GeneratorHistoryViewModel(
    private val generatorHistoryRepository: GeneratorHistoryRepository,
    private val exceptionEventUseCase: ExceptionEventUseCase,
) : ActionViewModel() {

    /**
     * Holds an empty list until the repository first emits, and stops collecting the repository as
     * soon as no subscriber remains.
     */
    val entries: StateFlow<List<GeneratorHistoryEntry>> =
        generatorHistoryRepository.entries.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), emptyList())

    /**
     * Unlike delete, the clear result is never passed to the exception event use case.
     */
    fun deleteAll(): Job = act {
        generatorHistoryRepository.clear()
    }

    // Reports the removal outcome, then hands the removal result back to act.
    fun delete(entry: GeneratorHistoryEntry): Job = act {
        generatorHistoryRepository.remove(entry).also {
            exceptionEventUseCase(it)
        }
    }
}

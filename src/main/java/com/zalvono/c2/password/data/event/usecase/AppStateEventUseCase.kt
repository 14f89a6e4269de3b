/*
 * Turns an operation's C2Result into an app event, a refresh on success or an exception report on
 * error, then hands the same result back so callers can chain it.
 */
package com.zalvono.c2.password.data.event.usecase

import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.data.event.repository.EventRepository

class AppStateEventUseCase(private val eventRepository: EventRepository) {

    suspend operator fun <T> invoke(result: C2Result<T>): C2Result<T> {
        when (result) {
            is C2Result.Success -> eventRepository.refreshAppState()
            is C2Result.Error -> eventRepository.handleException(result.exception)
        }
        return result
    }
}

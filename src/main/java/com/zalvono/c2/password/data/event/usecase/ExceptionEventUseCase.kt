/*
 * Reports only failed C2Results to EventRepository as exception events; successes pass through
 * with no event, and the result is returned unchanged.
 */
package com.zalvono.c2.password.data.event.usecase

import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.data.event.repository.EventRepository

class ExceptionEventUseCase(private val eventRepository: EventRepository) {

    suspend operator fun <T> invoke(result: C2Result<T>): C2Result<T> {
        if (result is C2Result.Error) {
            eventRepository.handleException(result.exception)
        }
        return result
    }
}

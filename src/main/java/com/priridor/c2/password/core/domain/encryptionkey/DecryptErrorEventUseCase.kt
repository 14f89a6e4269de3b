package com.priridor.c2.password.core.domain.encryptionkey

import com.zalvono.c2.encryptionkey.model.exception.KeyNotFoundException
import com.zalvono.c2.password.data.event.repository.EventRepository

/**
 * Reports a troubleshooting event for exceptions if needed (only key-related exception currently).
 * The block overload returns the block's result as is, or null if it threw.
 */
class DecryptErrorEventUseCase(private val eventRepository: EventRepository) {
    suspend operator fun invoke(exception: Exception) {
        // Exceptions of any other type are dropped without being reported.
        if (exception is KeyNotFoundException) eventRepository.handleException(exception)
    }

    suspend operator fun <R> invoke(block: suspend () -> R): R? {
        return try {
            block()
        } catch (e: Exception) {
            // Goes through the exception overload, so only KeyNotFoundException reaches the event
            // repository.
            invoke(e)
            null
        }
    }
}

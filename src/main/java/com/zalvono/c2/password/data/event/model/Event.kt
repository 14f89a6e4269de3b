/*
 * Defines the closed set of one-shot events, one carrying an exception, that EventRepository
 * emits.
 */
package com.zalvono.c2.password.data.event.model

sealed interface Event {
    data object AppState : Event
    data object StartLoading : Event
    data class Exception(val exception: kotlin.Exception) : Event
    data object RateDialog : Event
    data object StartEncryptionKeyMigration : Event
}

/*
 * Builds MutableStateFlows that follow one action through ActionState values: each factory starts
 * at Idle, and the setters below overwrite the value as the action moves on. ActionStateFlow is
 * ResultStateFlow<Unit>, so both kinds share those setters.
 */
package com.zalvono.c2.password.core.ui.util

import kotlinx.coroutines.flow.MutableStateFlow

typealias ActionStateFlow = MutableStateFlow<ActionState<Unit>>

fun actionStateFlow(): ActionStateFlow = MutableStateFlow(ActionState.Idle)

// For callers that name the type, actionStateFlow<Unit>(); the JVM name keeps it apart from the one above.
@JvmName("typedActionStateFlow")
fun <T> actionStateFlow(): ResultStateFlow<T> = MutableStateFlow(ActionState.Idle)

typealias ResultStateFlow<T> = MutableStateFlow<ActionState<T>>

fun <T> resultStateFlow(): ResultStateFlow<T> = MutableStateFlow(ActionState.Idle)

fun <T> ResultStateFlow<T>.reset() {
    value = ActionState.Idle
}

fun <T> ResultStateFlow<T>.loading() {
    value = ActionState.Loading
}

fun <T> ResultStateFlow<T>.success(result: T) {
    value = ActionState.Success(result)
}

/**
 * With no argument a new Exception without a message is stored, so collectors still see an Error.
 */
fun <T> ResultStateFlow<T>.error(exception: Exception = Exception()) {
    value = ActionState.Error(exception)
}

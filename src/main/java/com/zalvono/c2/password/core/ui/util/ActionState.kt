/*
 * Models the life cycle of one asynchronous action for UI state, as a sealed hierarchy that a when
 * can match exhaustively.
 */
package com.zalvono.c2.password.core.ui.util

/**
 * State of an action started by [ActionViewModel.act]: Idle until it starts, Loading while it runs,
 * then Success with its result or Error with its exception.
 */
sealed class ActionState<out T> {
    /**
     * Idle, Loading and Error are typed with Nothing; because T is out, each of them fits any
     * ActionState<T>.
     */
    data object Idle : ActionState<Nothing>()

    data object Loading : ActionState<Nothing>()

    data class Success<out T>(val result: T) : ActionState<T>()

    data class Error(val exception: Exception) : ActionState<Nothing>()

    /**
     * A Kotlin property named isIdle already gets the JVM getter isIdle(), so the function forms
     * below need other JVM names.
     */
    val isIdle: Boolean get() = this is Idle

    val isLoading: Boolean get() = this is Loading

    val isSuccess: Boolean get() = this is Success

    val isError: Boolean get() = this is Error

    // Screens call both the property and the function form; the JVM names keep them apart.
    @JvmName("isIdleNow")
    fun isIdle() = isIdle

    @JvmName("isLoadingNow")
    fun isLoading() = isLoading

    @JvmName("isSuccessNow")
    fun isSuccess() = isSuccess

    @JvmName("isErrorNow")
    fun isError() = isError
}

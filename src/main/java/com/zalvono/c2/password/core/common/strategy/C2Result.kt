/*
 * Holds an outcome as either Success with data or Error with an Exception, so steps can be chained
 * without throwing. Each combinator runs its block only for the matching case and passes the other
 * case through unchanged.
 */
package com.zalvono.c2.password.core.common.strategy

sealed class C2Result<out T : Any?> {
    data class Error(
        val exception: Exception,
    ) : C2Result<Nothing>()

    data class Success<out T>(
        val data: T,
    ) : C2Result<T>()

    /**
     * Null on Error, so it cannot tell an Error apart from a Success holding null.
     */
    val tryData: T?
        get() = (this as? Success<T>)?.data

    /**
     * Throws ClassCastException when called on an Error, so check the case first.
     */
    val successData: T
        get() = (this as Success<T>).data

    companion object {
        fun success() = Success(Unit)
        fun error(message: String) = Error(IllegalStateException(message))
    }

    suspend fun onSuccess(block: suspend (Success<T>) -> Unit): C2Result<T> = when (this) {
        is Success -> {
            block(this)
            this
        }
        is Error -> this
    }

    suspend inline fun onError(block: (Error) -> Unit): C2Result<T> = when (this) {
        is Success -> this
        is Error -> {
            block(this)
            this
        }
    }

    suspend fun <R> mapSuccess(block: suspend (T) -> R): C2Result<R> = when (this) {
        is Success -> Success(block(this.data))
        is Error -> this
    }

    suspend inline fun <R> flatMapSuccess(block: (T) -> C2Result<R>): C2Result<R> = when (this) {
        is Success -> block(this.data)
        is Error -> this
    }

    /**
     * Only rewrites errors whose exception is of type E, and a null from block keeps the original
     * exception.
     */
    suspend inline fun <reified E : Exception> mapError(block: suspend (E) -> Exception?): C2Result<T> = when (this) {
        is Success -> this
        is Error -> if (exception is E) {
            Error(block(exception) ?: exception)
        } else {
            this
        }
    }

    suspend fun <R> map(block: suspend (C2Result<T>) -> C2Result<R>): C2Result<R> {
        return block(this)
    }
}

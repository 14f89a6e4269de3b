/*
 * Runs a suspending request and reports its outcome as a C2Result instead of throwing. Connection,
 * DNS, socket, TLS, OkHttp stream and timeout failures are all wrapped in BadConnectionException,
 * so callers can handle them as one case. Other exceptions are returned as they are, and coroutine
 * cancellation is rethrown.
 */
package com.zalvono.c2.password.core.common

import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.core.model.exception.BadConnectionException
import java.io.IOException
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException
import javax.net.ssl.SSLException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.TimeoutCancellationException
import okhttp3.internal.http2.ConnectionShutdownException
import okhttp3.internal.http2.StreamResetException

interface RemoteDataSource {
    /**
     * Never throws an Exception other than a coroutine cancellation: every other outcome is
     * wrapped in a C2Result.
     */
    suspend fun <R> safeRequest(request: suspend () -> R): C2Result<out R> {
        return try {
            C2Result.Success(request())
        } catch (it: Exception) {
            // Branch order matters. TimeoutCancellationException is a CancellationException, so it
            // must match before the cancellation branch, or a timeout would be rethrown. The
            // specific IO subclasses must likewise come before plain IOException.
            when (it) {
                // java network
                is ConnectException,
                is UnknownHostException,
                is SocketException,
                is SocketTimeoutException,
                is SSLException,
                // okhttp
                is ConnectionShutdownException,
                is StreamResetException,
                // timeouts
                is TimeoutCancellationException,
                is TimeoutException,
                -> {
                    C2Result.Error(BadConnectionException(it))
                }
                is IOException -> {
                    val message = it.message
                    // Other IOExceptions count as connection trouble only by their message text.
                    // For example, a message containing "exhausted all routes" becomes a
                    // BadConnectionException, while any other message stays a plain Error.
                    if (message?.contains("Required SETTINGS preface not received") == true ||
                        message?.contains("exhausted all routes") == true
                    ) {
                        C2Result.Error(BadConnectionException(it))
                    } else {
                        C2Result.Error(it)
                    }
                }
                is CancellationException -> {
                    // Rethrowing lets the coroutine actually stop; wrapping it would turn
                    // cancellation into an ordinary failed result.
                    throw it
                }
                else -> {
                    C2Result.Error(it)
                }
            }
        }
    }
}

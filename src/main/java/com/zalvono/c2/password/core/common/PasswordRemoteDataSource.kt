/*
 * Extends safeRequest by decoding server error bodies. When the request failed with a Retrofit
 * HttpException, the body is parsed as C2PassErrorContent using the shared Moshi instance. The
 * result is rewrapped as a PasswordException carrying the request, status code and message.
 * Successes and non-HTTP errors pass through unchanged.
 */
package com.zalvono.c2.password.core.common

import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.core.model.exception.PasswordException
import com.zalvono.c2.password.core.model.moshi.moshiSingleton
import com.zalvono.c2.password.core.network.password.C2PassErrorContent
import retrofit2.HttpException

interface PasswordRemoteDataSource : RemoteDataSource {
    suspend fun <R> passwordRequest(request: suspend () -> R): C2Result<out R> {
        return when (val result = safeRequest(request)) {
            is C2Result.Success -> result
            is C2Result.Error -> {
                val exception = result.exception
                if (exception is HttpException) {
                    val content = exception.response()?.errorBody()?.string()
                    try {
                        val c2ErrorContent = moshiSingleton.adapter(C2PassErrorContent::class.java)
                            .fromJson(content!!)!!
                        val error = PasswordException(
                            request = exception.response()?.raw()?.request,
                            content = c2ErrorContent,
                            code = exception.code().toString(),
                            message = exception.message(),
                        )
                        C2Result.Error(error)
                    } catch (exception: Exception) {
                        result
                    }
                } else {
                    result
                }
            }
        }
    }
}

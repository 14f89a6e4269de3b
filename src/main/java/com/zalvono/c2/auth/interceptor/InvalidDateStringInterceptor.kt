/*
 * Retries a request once when a 403 body reports action 1000 with the message "invalid date
 * string". It stores the resulting TimeVar and sends its value as X-C2-Time-Var on the retry and
 * on later requests through this instance. After each response, the stored value is dropped once
 * the response's Date passes expiredAt. Error bodies are peeked and parsed either directly or from
 * the JSON inside a CPT2ErrorResponse description.
 */
package com.zalvono.c2.auth.interceptor

import com.zalvono.c2.auth.model.CPT2ErrorResponse
import com.zalvono.c2.auth.model.InvalidDateStringErrorResponse
import com.zalvono.c2.auth.model.toInvalidDateStringInfo
import com.zalvono.c2.auth.utils.moshi
import okhttp3.Interceptor
import okhttp3.Response

/**
 * This caps the peeked error body at 1 MiB; peeking leaves the body readable for the caller.
 */
private const val PEEK_LIMIT: Long = 1024 * 1024

/**
 * encounter an error 'invalid date string', record the proper 'time_var' for later https requests
 */
internal class InvalidDateStringInterceptor : Interceptor {
    private var timeVar: TimeVar? = null

    override fun intercept(chain: Interceptor.Chain): Response {
        var response = proceedWithTimeVar(chain)

        val invalidDateString = parseInvalidDateStringInfo(response)
        if (invalidDateString != null) {
            // The first response is closed before the retry so its resources are released.
            response.close()
            timeVar = invalidDateString

            // retry request
            response = proceedWithTimeVar(chain)
        }

        validateTimeVarExpiration(response)

        return response
    }

    private fun proceedWithTimeVar(chain: Interceptor.Chain): Response {
        val timeVarValue = timeVar?.value
        return if (timeVarValue != null) {
            val request = chain.request().newBuilder()
                .addHeader("X-C2-Time-Var", timeVarValue)
                .build()
            chain.proceed(request)
        } else {
            chain.proceed(chain.request())
        }
    }

    private fun validateTimeVarExpiration(response: Response) {
        // With no stored value, expiredAt counts as 0 and clearing does nothing. For example,
        // expiredAt 1000 and Date 1500 clear it, while Date 900 keeps it.
        if ((timeVar?.expiredAt ?: 0) < getDate(response)) {
            timeVar = null
        }
    }

    private fun parseInvalidDateStringInfo(response: Response): TimeVar? {
        if (response.code != 403) return null

        val body = try {
            response.peekBody(PEEK_LIMIT).string()
        } catch (e: Throwable) {
            // A body that cannot be read is treated as some other error.
            null
        } ?: return null

        return tryParseErrorResponse(body)
            ?.takeIf { it.action == 1000L && it.message == "invalid date string" }
            ?.data?.toInvalidDateStringInfo(getDate(response))
    }

    private fun getDate(response: Response): Long {
        // The local clock is used when the Date header is absent or unparseable.
        return response.headers.getDate("Date")?.time ?: System.currentTimeMillis()
    }

    private fun tryParseErrorResponse(body: String?): InvalidDateStringErrorResponse? {
        val errorResponse = tryParseJson<InvalidDateStringErrorResponse>(body)
        if (errorResponse != null) return errorResponse

        val cpT2ErrorResponse = tryParseJson<CPT2ErrorResponse>(body)
        val errorDescription = cpT2ErrorResponse?.description
        if (errorDescription != null) {
            // The description is itself parsed as JSON.
            val descriptionErrorResponse = tryParseJson<InvalidDateStringErrorResponse>(errorDescription)
            if (descriptionErrorResponse != null) return descriptionErrorResponse
        }
        return null
    }

    private inline fun <reified T> tryParseJson(body: String?): T? {
        return try {
            // A null body is parsed as an empty string, which fails and yields null.
            moshi.adapter(T::class.java).fromJson(body ?: "")
        } catch (e: Throwable) {
            // do nothing
            null
        }
    }
}

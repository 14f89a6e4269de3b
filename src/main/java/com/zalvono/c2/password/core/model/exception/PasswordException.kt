/*
 * Wraps an error response from the password server. parse turns a retrofit HttpException into one
 * by decoding the error body as JSON into C2PassErrorContent with moshi, keeping the raw request,
 * the HTTP status as a string and the exception message. description and isCipherDisappeared then
 * read the decoded content.
 */
package com.zalvono.c2.password.core.model.exception

import com.zalvono.c2.password.core.model.moshi.moshiSingleton
import com.zalvono.c2.password.core.network.password.C2PassErrorContent
import com.zalvono.c2.password.core.network.password.CodeEnum
import okhttp3.Request
import retrofit2.HttpException

class PasswordException(
    val request: Request?,
    val content: C2PassErrorContent,
    val code: String,
    override val message: String
) : Exception() {

    val description: String?
        get() = content.run {
            // The result is null unless showErrDesc is exactly true, so a false or missing flag
            // hides errorDesc.
            if (showErrDesc != true) return@run null
            errorDesc
        }

    /**
     * Check if the exception means the requested cipher disappeared on the server.
     */
    val isCipherDisappeared: Boolean
        get() = when(content.code) {
            CodeEnum.CIPHER_NOT_EXISTS, CodeEnum.CIPHER_IS_TRASHED -> true
            else -> false
        }

    companion object {
        fun parse(e: Exception): PasswordException? {
            // A missing response, a missing error body, malformed JSON or a null decode lands in
            // the catch, and parse then returns null.
            try {
                if (e is PasswordException) return e
                if (e !is HttpException) return null
                return PasswordException(
                    request = e.response()?.raw()?.request,
                    content = moshiSingleton.adapter(C2PassErrorContent::class.java).fromJson(e.response()!!.errorBody()!!.string())!!,
                    code = e.code().toString(),
                    message = e.message()
                )
            } catch (e: Throwable) {
                return null
            }
        }
    }

    override fun toString(): String {
        return "PasswordException(\n" +
                "  request=$request\n" +
                "  content=$content\n" +
                "  code=$code\n" +
                ")"
    }
}

/*
 * Holds the server's reply to a status request: the SnsResponseCommon fields plus a list of
 * category strings and a name.
 */
package com.zalvono.c2.password.core.network.sns

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * All properties are nullable, so keys missing from the reply decode to null.
 */
@JsonClass(generateAdapter = true)
data class PostMobileStatResponse(
    @Json(name = "success")
    override val success: Boolean?,

    @Json(name = "error")
    override val error: SnsErrorType?,

    @Json(name = "errinfo")
    override val errorInfo: String?,

    @Json(name = "message")
    override val message: String?,

    @Json(name = "categories")
    val categories: List<String>?,

    @Json(name = "name")
    val name: String?,
) : SnsResponseCommon

/*
 * Holds the reply to both unpair calls and carries only the four status fields that
 * SnsResponseCommon declares.
 */
package com.zalvono.c2.password.core.network.sns

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Nullable properties let missing keys decode as null.
 */
@JsonClass(generateAdapter = true)
data class PostMobileUnpairResponse(
    @Json(name = "success")
    override val success: Boolean?,

    @Json(name = "error")
    override val error: SnsErrorType?,

    @Json(name = "errinfo")
    override val errorInfo: String?,

    @Json(name = "message")
    override val message: String?,
) : SnsResponseCommon

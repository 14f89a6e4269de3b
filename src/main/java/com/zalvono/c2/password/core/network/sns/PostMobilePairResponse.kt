/*
 * Holds the server's reply to a pair request: the success, error, errinfo and message fields
 * declared by SnsResponseCommon, plus a target_id.
 */
package com.zalvono.c2.password.core.network.sns

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property is nullable, so a reply that lacks any key still decodes.
 */
@JsonClass(generateAdapter = true)
data class PostMobilePairResponse(
    @Json(name = "success")
    override val success: Boolean?,

    @Json(name = "target_id")
    val targetId: Long?,

    @Json(name = "error")
    override val error: SnsErrorType?,

    @Json(name = "errinfo")
    override val errorInfo: String?,

    @Json(name = "message")
    override val message: String?,
) : SnsResponseCommon

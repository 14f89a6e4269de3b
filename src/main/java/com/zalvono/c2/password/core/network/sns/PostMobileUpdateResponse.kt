/*
 * Holds the reply to an update call, with the errinfo key mapped to errorInfo, and implements
 * SnsResponseCommon so ensureSuccessful and SnsOperationException can handle it.
 */
package com.zalvono.c2.password.core.network.sns

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostMobileUpdateResponse(
    @Json(name = "success") override val success: Boolean?,
    @Json(name = "error") override val error: SnsErrorType?,
    @Json(name = "errinfo") override val errorInfo: String?,
    @Json(name = "message") override val message: String?
) : SnsResponseCommon

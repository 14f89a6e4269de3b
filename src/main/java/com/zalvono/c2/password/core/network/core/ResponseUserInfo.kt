/*
 * Holds a UserInfo read from the required, non-null JSON key "data".
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResponseUserInfo(
    @Json(name = "data") val data: UserInfo
) {
    companion object
}

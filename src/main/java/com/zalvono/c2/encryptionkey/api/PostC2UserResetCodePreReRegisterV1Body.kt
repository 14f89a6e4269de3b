/*
 * Holds a single resetCodeId string, mapped to the JSON key reset_code_id.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostC2UserResetCodePreReRegisterV1Body(
    @Json(name = "reset_code_id")
    val resetCodeId: String
) {
    companion object
}

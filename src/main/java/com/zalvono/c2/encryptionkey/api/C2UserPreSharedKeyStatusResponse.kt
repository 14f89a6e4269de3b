/*
 * Pairs a created flag with a list of user ID strings, mapped from the JSON names created and
 * not_created_c2_user_ids.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class C2UserPreSharedKeyStatusResponse(
    @Json(name = "created")
    val created: Boolean,
    @Json(name = "not_created_c2_user_ids")
    val notCreatedC2UserIds: List<String>
) {
    companion object
}

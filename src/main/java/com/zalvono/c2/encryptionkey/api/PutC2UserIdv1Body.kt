/*
 * Holds an optional list sent as updated_array; leaving the key out gives the default, null.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PutC2UserIdv1Body(
    @Json(name = "updated_array")
    val updatedArray: List<UpdateC2UserAccountIdArgs>? = null,
) {
    companion object
}

/*
 * JSON body carrying a list of pre-shared keys, mapped to the field pre_shared_keys.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostC2UserPreSharedKeysV1Body(
    @Json(name = "pre_shared_keys")
    val preSharedKeys: List<C2UserPreSharedKey>
) {
    companion object
}

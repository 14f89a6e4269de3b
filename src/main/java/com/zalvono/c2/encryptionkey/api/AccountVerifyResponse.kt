/*
 * Holds the list of account key sets from key_set_list, plus an optional pre_shared_key value that
 * defaults to null when not given.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AccountVerifyResponse(
    @Json(name = "key_set_list") val keySetList: List<AccountKeySetResponse>,
    @Json(name = "pre_shared_key") val preSharedKey: C2UserPreSharedKeyWithEncryptionKeyIdAndKeyId? = null
) {
    companion object
}

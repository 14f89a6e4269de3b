/*
 * Holds a guest account id and its key-set sharing status, both required in JSON.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SharedKeySetStatusResp(
        @Json(name = "guest_account_id")
        val guestAccountId: String,
        @Json(name = "status")
        val status: SharedKeySetStatusRespStatus) {
    companion object
}

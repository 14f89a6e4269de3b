/*
 * Holds one account's ID, its last-modified time as a Long, and an optional status that defaults
 * to null.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class C2UserAccountModel(
    @Json(name = "account_id")
    val accountId: String,
    @Json(name = "last_modified_at")
    val lastModifiedAt: Long,
    @Json(name = "status")
    val status: C2UserAccountModelStatus? = null,
) {
    companion object
}

package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Update original_account_id to new_account_id
 * @param newAccountId String
 * @param originalAccountId String
 * @param region Region
 */
@JsonClass(generateAdapter = true)
data class UpdateC2UserAccountIdArgs(
    @Json(name = "new_account_id") val newAccountId: String,
    @Json(name = "original_account_id") val originalAccountId: String,
    @Json(name = "region") val region: String? = null
) {
    /**
     * Empty companion so extension functions can be declared on
     * UpdateC2UserAccountIdArgs.Companion; a missing region stays null.
     */
    companion object
}

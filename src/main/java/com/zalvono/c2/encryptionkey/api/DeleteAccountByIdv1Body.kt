/*
 * Wraps one non-null verifyToken string, read and written under the JSON key verify_token.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeleteAccountByIdv1Body(
    @Json(name = "verify_token")
    val verifyToken: String
) {
    companion object
}

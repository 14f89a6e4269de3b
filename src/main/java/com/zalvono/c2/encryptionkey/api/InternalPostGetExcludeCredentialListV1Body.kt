package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Request to get the list of excluded credentials.
 *
 * @property accountId the account ID.
 * @property rpId the relying party ID.
 *
 * @suppress
 */
@JsonClass(generateAdapter = true)
data class InternalPostGetExcludeCredentialListV1Body(
    @Json(name = "account_id") val accountId: String,
    @Json(name = "rp_id") val rpId: String,
) {
    /**
     * An empty companion lets code elsewhere add extension members on the type name.
     */
    companion object
}

package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Response of the excluded credential ID list
 *
 * @suppress
 */
@JsonClass(generateAdapter = true)
data class InternalPostGetExcludeCredentialListV1Response(
    @Json(name = "excluded_credentials") val excludedCredentials: List<CredentialDescriptor>,
) {
    /**
     * An empty companion allows extension members on the type name.
     */
    companion object
}

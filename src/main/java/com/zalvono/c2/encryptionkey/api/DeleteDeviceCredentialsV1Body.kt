/*
 * Request body for deleteDeviceCredentialsV1, serialized by Moshi as a credential_ids array of ID
 * strings.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeleteDeviceCredentialsV1Body(
    @Json(name = "credential_ids") val credentialIds: List<String>,
) {
    companion object
}

/*
 * Moshi-mapped request body with a required list of AddonsAttachmentsMigrationModel and an
 * optional Boolean defaulting to null.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PutCiphersV1Body(
    @Json(name = "ciphers") val ciphers: List<AddonsAttachmentsMigrationModel>,
    @Json(name = "send_event") val sendEvent: Boolean? = null,
) {

    companion object
}

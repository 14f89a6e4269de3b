package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @param ciphersLastModifiedAt the vault status of last modified time
 */
@JsonClass(generateAdapter = true)
data class PutTenantVaultAlertsV1Body (
    /* the vault status of last modified time */
    @Json(name = "ciphers_last_modified_at")
    val ciphersLastModifiedAt: kotlin.Long,
    @Json(name = "data")
    val data: kotlin.String
) {
    /**
     * An empty companion lets extension functions be declared on the type. Both properties are
     * required.
     */
    companion object
}

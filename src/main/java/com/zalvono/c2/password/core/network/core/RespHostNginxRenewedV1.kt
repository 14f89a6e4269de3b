/*
 * Holds the response body for a host's renewed nginx record.
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.Json

/**
 * Answer to ReqPostHostNginxRenewedV1: the host and nginx ids it names, with the time of the
 * record, in the shape of RespNginxDeletedV1. Read by reflection (no generated adapter).
 */
data class RespHostNginxRenewedV1(
    @Json(name = "host_id") val hostId: Long,
    @Json(name = "nginx_id") val nginxId: String,
    @Json(name = "created") val created: Long,
) {
    /**
     * Empty companion, so extension functions and values can be declared on
     * RespHostNginxRenewedV1.Companion.
     */
    companion object
}

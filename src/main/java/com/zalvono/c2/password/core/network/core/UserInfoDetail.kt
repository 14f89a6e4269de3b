/*
 * Holds the single uuid the core service returns for a user lookup.
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.Json

/**
 * The account behind a synouid on the core service: the uuid that getUserInfoByOpenstackUuid
 * takes. Read by reflection (no generated adapter).
 */
data class UserInfoDetail(
    @Json(name = "uuid") val uuid: String,
) {
    companion object
}

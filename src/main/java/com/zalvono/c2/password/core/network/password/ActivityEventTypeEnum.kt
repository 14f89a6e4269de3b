/*
 * Five categories of activity event, each mapped by Moshi to its lower snake_case @Json name, such
 * as "user_management" for USER_MANAGEMENT; any other string fails to parse.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class ActivityEventTypeEnum {
    @Json(name = "tenant_vault_item")
    TENANT_VAULT_ITEM,
    @Json(name = "user_management")
    USER_MANAGEMENT,
    @Json(name = "group_management")
    GROUP_MANAGEMENT,
    @Json(name = "vault_management")
    VAULT_MANAGEMENT,
    @Json(name = "settings")
    SETTINGS,
    ;

    companion object
}

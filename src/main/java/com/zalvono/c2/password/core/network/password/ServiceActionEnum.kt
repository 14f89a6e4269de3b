/*
 * Lists three service actions, and Moshi's standard enum handling maps each constant to and from
 * the JSON string in its @Json name.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class ServiceActionEnum {
    @Json(name = "password_terminate_service")
    TERMINATE_SERVICE,
    @Json(name = "password_delete_vault")
    DELETE_VAULT,
    @Json(name = "password_delete_tenant_vault")
    DELETE_TENANT_VAULT;

    companion object
}

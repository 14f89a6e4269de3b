/*
 * Describes one vault member in JSON form: the strings accountId, email, id and name, plus
 * permission and status enums. Every field is required, since none is nullable or has a default.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VaultMemberModel (

    @Json(name = "account_id")
    val accountId: kotlin.String,

    @Json(name = "email")
    val email: kotlin.String,

    @Json(name = "id")
    val id: kotlin.String,

    @Json(name = "name")
    val name: kotlin.String,

    @Json(name = "permission")
    val permission: VaultMemberPermissionEnum,

    @Json(name = "status")
    val status: VaultMemberStatusEnum

) {
    companion object
}

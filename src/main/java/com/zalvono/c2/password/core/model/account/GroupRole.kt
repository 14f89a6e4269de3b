/*
 * A group membership role with its JSON names, mapped one-to-one from the network GroupRoleEnum.
 */
package com.zalvono.c2.password.core.model.account

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalvono.c2.password.core.network.password.GroupRoleEnum

@JsonClass(generateAdapter = false)
enum class GroupRole {
    @Json(name = "none")
    None,
    @Json(name = "owner")
    Owner,
    @Json(name = "member")
    Member;

    companion object {
        /**
         * Exhaustive over GroupRoleEnum with no else branch, so each API role needs a case here.
         */
        fun from(apiEnum: GroupRoleEnum): GroupRole = when (apiEnum) {
            GroupRoleEnum.NONE -> None
            GroupRoleEnum.OWNER -> Owner
            GroupRoleEnum.MEMBER -> Member
        }
    }
}

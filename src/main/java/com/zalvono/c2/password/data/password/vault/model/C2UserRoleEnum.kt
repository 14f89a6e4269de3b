/*
 * Lists the three user roles, which Moshi writes and reads as admin, team_lead and user, and
 * translates the network layer's role enum into them.
 */
package com.zalvono.c2.password.data.password.vault.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class C2UserRoleEnum {
    @Json(name = "admin")
    ADMIN,
    @Json(name = "team_lead")
    TEAM_LEAD,
    @Json(name = "user")
    USER;

    companion object {
        /**
         * The when must be exhaustive, so a new network constant stops compilation here until it
         * gets a mapping.
         */
        fun from(apiEnum: com.zalvono.c2.password.core.network.password.C2UserRoleEnum): C2UserRoleEnum {
            return when (apiEnum) {
                com.zalvono.c2.password.core.network.password.C2UserRoleEnum.ADMIN -> ADMIN
                com.zalvono.c2.password.core.network.password.C2UserRoleEnum.TEAM_LEAD -> TEAM_LEAD
                com.zalvono.c2.password.core.network.password.C2UserRoleEnum.USER -> USER
            }
        }
    }
}

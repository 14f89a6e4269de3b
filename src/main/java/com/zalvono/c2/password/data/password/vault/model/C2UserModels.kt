/*
 * Wraps users under a users key, converting each network user in order; an empty input list gives
 * an empty users list.
 */
package com.zalvono.c2.password.data.password.vault.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class C2UserModels(
    val users: List<C2UserModel>
) {
    companion object {
        fun from(apiModels: List<com.zalvono.c2.password.core.network.password.C2UserModel>): C2UserModels {
            return C2UserModels(users = apiModels.map { C2UserModel.from(it) })
        }
    }
}

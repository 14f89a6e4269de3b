/*
 * Lists a vault member's status with JSON names that match snake_case strings, and converts the
 * network status enum one-to-one for VaultMemberModel.from.
 */
package com.zalvono.c2.password.data.password.vault.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalvono.c2.password.core.network.password.VaultMemberStatusEnum as ApiVaultMemberStatusEnum

@JsonClass(generateAdapter = false)
enum class VaultMemberStatusEnum {
    @Json(name = "unknown")
    UNKNOWN,

    @Json(name = "active")
    ACTIVE,

    @Json(name = "inviting")
    INVITING,

    @Json(name = "expired")
    EXPIRED,

    @Json(name = "await_approval")
    AWAIT_APPROVAL,

    @Json(name = "cancel")
    CANCEL,
    ;

    companion object {
        fun from(apiEnum: ApiVaultMemberStatusEnum): VaultMemberStatusEnum {
            // This when is exhaustive, so a new network status will not compile until it is mapped
            // here.
            return when (apiEnum) {
                ApiVaultMemberStatusEnum.UNKNOWN -> UNKNOWN
                ApiVaultMemberStatusEnum.ACTIVE -> ACTIVE
                ApiVaultMemberStatusEnum.INVITING -> INVITING
                ApiVaultMemberStatusEnum.EXPIRED -> EXPIRED
                ApiVaultMemberStatusEnum.AWAIT_APPROVAL -> AWAIT_APPROVAL
                ApiVaultMemberStatusEnum.CANCEL -> CANCEL
            }
        }
    }
}

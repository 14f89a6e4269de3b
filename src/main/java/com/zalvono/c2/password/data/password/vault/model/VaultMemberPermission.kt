/*
 * Lists a vault member's permission levels with their JSON names and maps the network enum onto
 * them one-to-one; VaultAccess.from reads these to decide rights.
 */
package com.zalvono.c2.password.data.password.vault.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalvono.c2.password.core.network.password.VaultMemberPermissionEnum

@JsonClass(generateAdapter = false)
enum class VaultMemberPermission {
    @Json(name = "ro")
    RO,

    @Json(name = "rw")
    RW,

    @Json(name = "owner")
    Owner,

    /**
     * VaultAccess.from treats Unknown the same as RO.
     */
    @Json(name = "unknown")
    Unknown,
    ;

    companion object {
        fun from(apiEnum: VaultMemberPermissionEnum): VaultMemberPermission {
            return when (apiEnum) {
                VaultMemberPermissionEnum.RO -> RO
                VaultMemberPermissionEnum.RW -> RW
                VaultMemberPermissionEnum.OWNER -> Owner
                VaultMemberPermissionEnum.UNKNOWN -> Unknown
            }
        }
    }
}

/*
 * Lists the vault subscription states under the lowercase names used in JSON and converts the
 * network layer's VaultStatusEnum into them.
 */
package com.zalvono.c2.password.core.model.account

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalvono.c2.password.core.network.password.VaultStatusEnum

/**
 * Moshi's built-in enum adapter handles this type, using the Json names and rejecting any other
 * string.
 */
@JsonClass(generateAdapter = false)
enum class VaultStatus {
    @Json(name = "none")
    None,
    @Json(name = "trialing")
    Trialing,
    @Json(name = "active")
    Active,
    @Json(name = "tolerance")
    Tolerance,
    @Json(name = "restricted")
    Restricted,
    ;

    companion object {
        /**
         * Each VaultStatusEnum constant maps to one state; the when is exhaustive, so a new
         * constant fails compilation until it is mapped.
         */
        fun from(apiEnum: VaultStatusEnum): VaultStatus {
            return when (apiEnum) {
                VaultStatusEnum.NONE -> None
                VaultStatusEnum.TRIALING -> Trialing
                VaultStatusEnum.ACTIVE -> Active
                VaultStatusEnum.TOLERANCE -> Tolerance
                VaultStatusEnum.RESTRICTED -> Restricted
            }
        }
    }
}

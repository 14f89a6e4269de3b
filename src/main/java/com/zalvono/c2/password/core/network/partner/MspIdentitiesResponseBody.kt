package com.zalvono.c2.password.core.network.partner

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * current_identity is required. When guest is null, neither check below is true, and otherwise
 * exactly one of them is.
 */
@JsonClass(generateAdapter = true)
data class MspIdentitiesResponseBody(
    @Json(name = "current_identity") val currentIdentity: CurrentIdentityInfo
) {
    fun isMspGuest(): Boolean =
        // A guest identity has a Guest object whose partner synouid differs from its own synouid.
        currentIdentity.guest != null && currentIdentity.guest!!.partnerSynouid != currentIdentity.guest!!.synouid

    fun isMspPartner(): Boolean =
        // A partner identity has a Guest object whose partner synouid
        // is equal to the guest's synouid.
        currentIdentity.guest != null && currentIdentity.guest!!.partnerSynouid == currentIdentity.guest!!.synouid
}

/*
 * Classifies an identities response. Guest is checked before Partner, and a response with no guest
 * object maps to NonMsp.
 */
package com.zalvono.c2.password.core.network.partner

enum class MspRole {
    NonMsp, Guest, Partner;

    companion object {
        fun from(mspIdentitiesResponseBody: MspIdentitiesResponseBody): MspRole =
            when {
                mspIdentitiesResponseBody.isMspGuest() -> Guest
                mspIdentitiesResponseBody.isMspPartner() -> Partner
                else -> NonMsp
            }
    }
}

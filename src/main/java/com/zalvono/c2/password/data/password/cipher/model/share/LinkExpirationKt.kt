/*
 * Maps each LinkExpiration to the network enum value of equal duration. The when has no else
 * branch, so a new LinkExpiration value won't compile until it is mapped here.
 */
package com.zalvono.c2.password.data.password.cipher.model.share

import com.zalvono.c2.password.core.network.password.LinkExpirationEnum

internal fun LinkExpirationEnum.Companion.from(
    expiration: LinkExpiration
): LinkExpirationEnum {
    return when (expiration) {
        LinkExpiration.TwentyFourHours -> LinkExpirationEnum._24H
        LinkExpiration.ThreeHours -> LinkExpirationEnum._3H
        LinkExpiration.ThreeDays -> LinkExpirationEnum._3D
        LinkExpiration.SevenDays -> LinkExpirationEnum._7D
        LinkExpiration.FourteenDays -> LinkExpirationEnum._14D
    }
}

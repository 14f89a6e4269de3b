/*
 * The two sub-group types, read from and written as the lowercase strings owner and member.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class SubscriptionSubGroupType {
    @Json(name = "owner")
    OWNER,
    @Json(name = "member")
    MEMBER,
    ;

    companion object
}

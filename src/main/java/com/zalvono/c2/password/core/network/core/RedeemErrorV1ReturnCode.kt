/*
 * Lists the return codes a redeem response can carry, and each @Json name equals its constant, so
 * the wire string is the constant's own name.
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With no generated adapter, Moshi's built-in enum handling applies, and a string matching no
 * listed name fails to parse instead of giving null.
 */
@JsonClass(generateAdapter = false)
enum class RedeemErrorV1ReturnCode {
    @Json(name = "CODE_INVALID")
    CODE_INVALID,

    @Json(name = "CODE_DISABLED")
    CODE_DISABLED,

    @Json(name = "CODE_EXPIRED")
    CODE_EXPIRED,

    @Json(name = "CODE_ALREADY_REGISTERED")
    CODE_ALREADY_REGISTERED,

    @Json(name = "CODE_MAX_REDEMPTION")
    CODE_MAX_REDEMPTION,

    @Json(name = "EVENT_DISABLED")
    EVENT_DISABLED,

    @Json(name = "SUCCESS")
    SUCCESS,

    @Json(name = "PROMOTE_ERROR")
    PROMOTE_ERROR,

    @Json(name = "DRYRUN_ERROR")
    DRYRUN_ERROR,

    @Json(name = "ACTIVE_PLAN")
    ACTIVE_PLAN,

    @Json(name = "ACTIVE_PASSWORD")
    ACTIVE_PASSWORD,

    @Json(name = "GROUP_CHANGE")
    GROUP_CHANGE,

    @Json(name = "QUOTA_EXCEED")
    QUOTA_EXCEED,

    @Json(name = "SUBGROUP_CONFLICT")
    SUBGROUP_CONFLICT,

    @Json(name = "CURRENCY_NOT_MATCHED")
    CURRENCY_NOT_MATCHED,

    @Json(name = "NO_TAX_COUNTRY")
    NO_TAX_COUNTRY;

    companion object
}

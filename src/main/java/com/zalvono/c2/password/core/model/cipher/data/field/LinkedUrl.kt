/*
 * Pairs a URL with the rule for matching it.
 */
package com.zalvono.c2.password.core.model.cipher.data.field

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @param value this is a URL
 */
@JsonClass(generateAdapter = true)
data class LinkedUrl(
    @Json(name = "value")
    val value: String,

    @Json(name = "matchRule")
    val matchRule: LinkedUrlMatchRule,
) {
    companion object {
        /**
         * Blank URL with `TLD_PLUS_ONE`; a list holding only one such entry counts as not required
         * under `isLinkedUrlRequired`.
         */
        val empty = LinkedUrl(
            value = "",
            matchRule = LinkedUrlMatchRule.TLD_PLUS_ONE,
        )
    }

    ;
}

/*
 * Holds the two required boolean switches from the account's "flags" object;
 * AccountGetResponseFlagsJsonAdapter handles the JSON conversion.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AccountGetResponseFlags (
    @Json(name = "omit_tutorial_page")
    val omitTutorialPage: Boolean,

    @Json(name = "omit_welcome_page")
    val omitWelcomePage: Boolean
) {
    companion object
}

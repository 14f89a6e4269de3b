/*
 * Request body for patchAccountsFlagsV1: two optional Boolean flags, omit_tutorial_page and
 * omit_welcome_page, each null when unset.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PatchAccountsFlagsV1Body(
    @Json(name = "omit_tutorial_page")
    val omitTutorialPage: Boolean? = null,

    @Json(name = "omit_welcome_page")
    val omitWelcomePage: Boolean? = null
) {
    companion object
}

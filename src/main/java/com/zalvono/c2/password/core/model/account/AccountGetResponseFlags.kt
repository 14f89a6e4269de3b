/*
 * Model copy of the account-get response flags, built from the network type by from() or read from
 * JSON, with both flags defaulting to true.
 */
package com.zalvono.c2.password.core.model.account

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalvono.c2.password.core.network.password.AccountGetResponseFlags as NwpAccountGetResponseFlags

@JsonClass(generateAdapter = true)
data class AccountGetResponseFlags(
    @Json(name = "omit_tutorial_page") val omitTutorialPage: Boolean = true,
    @Json(name = "omit_welcome_page") val omitWelcomePage: Boolean = true,
) {
    companion object {
        /**
         * Copies both flags as they are, so network values replace the defaults.
         */
        fun from(raw: NwpAccountGetResponseFlags): AccountGetResponseFlags {
            return AccountGetResponseFlags(
                omitTutorialPage = raw.omitTutorialPage,
                omitWelcomePage = raw.omitWelcomePage
            )
        }
    }
}

/*
 * Holds three boolean options and a list of vault ids under snake_case JSON keys, built from the
 * network model of the same name by from().
 */
package com.zalvono.c2.password.core.model.account

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalvono.c2.password.core.network.password.CollectAdditionalLogOptions as NwpCollectAdditionalLogOptions

/**
 * No field has a default, so the generated adapter requires every key.
 */
@JsonClass(generateAdapter = true)
data class CollectAdditionalLogOptions(
    @Json(name = "autofill")
    val autofill: Boolean,
    @Json(name = "copy_password")
    val copyPassword: Boolean,
    @Json(name = "reveal_password")
    val revealPassword: Boolean,
    @Json(name = "vault_ids")
    val vaultIds: List<String>
) {
    companion object {
        fun from(raw: NwpCollectAdditionalLogOptions): CollectAdditionalLogOptions {
            return CollectAdditionalLogOptions(
                autofill = raw.autofill,
                copyPassword = raw.copyPassword,
                revealPassword = raw.revealPassword,
                vaultIds = raw.vaultIds
            )
        }
    }
}

/*
 * Holds three required Boolean flags and a required list of vault ids, mapped to snake_case JSON
 * keys and converted by CollectAdditionalLogOptionsJsonAdapter.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CollectAdditionalLogOptions(
    @Json(name = "autofill")
    val autofill: Boolean,
    @Json(name = "copy_password")
    val copyPassword: Boolean,
    @Json(name = "reveal_password")
    val revealPassword: Boolean,
    @Json(name = "vault_ids")
    val vaultIds: List<String>,
) {
    companion object
}

/*
 * Nested options object of the settings body: three nullable flags and a nullable list of vault id
 * strings, each null by default and bound to its JSON key.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PutTenantSettingsV2BodyCollectAdditionalLogOptions(
    @Json(name = "autofill") val autofill: Boolean? = null,
    @Json(name = "copy_password") val copyPassword: Boolean? = null,
    @Json(name = "reveal_password") val revealPassword: Boolean? = null,
    @Json(name = "vault_ids") val vaultIds: List<String>? = null,
) {
    companion object
}

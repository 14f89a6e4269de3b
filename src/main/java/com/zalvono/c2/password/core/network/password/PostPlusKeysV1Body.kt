/*
 * Holds a request body carrying a list of PlusKeyMigrationModel entries under the JSON key
 * plus_keys.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostPlusKeysV1Body(
    @Json(name = "plus_keys") val plusKeys: List<PlusKeyMigrationModel>,
) {
    companion object
}

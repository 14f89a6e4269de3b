/*
 * Holds the four text settings of an email server, each defaulting to an empty string.
 */
package com.zalvono.c2.password.core.model.cipher.data.field

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalvono.c2.password.core.model.moshi.ConvertToNull

@JsonClass(generateAdapter = true)
data class EmailServer(
    @Json(name = "address")
    @ConvertToNull
    val address: String = "",

    @Json(name = "username")
    @ConvertToNull
    val username: String = "",

    @Json(name = "password")
    @ConvertToNull
    val password: String = "",

    @Json(name = "port")
    @ConvertToNull
    val port: String = "",
) {

    /**
     * True only when all four fields are empty or whitespace; a port alone makes it non-blank.
     */
    fun isBlank(): Boolean =
        address.isBlank() && username.isBlank() && password.isBlank() && port.isBlank()
}

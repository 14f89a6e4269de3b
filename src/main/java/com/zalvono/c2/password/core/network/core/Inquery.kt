/*
 * Moshi model for an inquiry with five required strings; JSON names match the property names
 * except fullName, which maps to "full_name".
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Inquery(
    @Json(name = "full_name")
    val fullName: String,
    @Json(name = "email")
    val email: String,
    @Json(name = "country")
    val country: String,
    @Json(name = "tel")
    val tel: String,
    @Json(name = "emailContent")
    val emailContent: String
) {
    companion object
}

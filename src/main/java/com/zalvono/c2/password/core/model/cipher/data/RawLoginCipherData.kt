/*
 * Declares the login record Moshi reads and writes, with each JSON key mapped explicitly onto a
 * property. Every property has a default, so a key missing from the input leaves that default in
 * place.
 */
package com.zalvono.c2.password.core.model.cipher.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalvono.c2.password.core.model.cipher.data.field.CipherAddon
import com.zalvono.c2.password.core.model.cipher.data.field.LinkedUrl
import com.zalvono.c2.password.core.model.moshi.ConvertFromNull
import com.zalvono.c2.password.core.model.moshi.ConvertToNull

/**
 * url and urls are the only nullable properties and carry no qualifier. name uses ConvertFromNull
 * where the others use ConvertToNull. The autosave key's casing differs from its property name, so
 * a rename must keep the Json name.
 */
@JsonClass(generateAdapter = true)
data class RawLoginCipherData(
    @Json(name = "name")
    @ConvertFromNull
    val name: String = "",

    @Json(name = "favorite")
    @ConvertToNull
    val favorite: Boolean = false,

    @Json(name = "addons")
    @ConvertToNull
    val addons: List<CipherAddon> = emptyList(),


    @Json(name = "username")
    @ConvertToNull
    val username: String = "",

    @Json(name = "password")
    @ConvertToNull
    val password: String = "",

    @Json(name = "url")
    val url: String? = null,

    @Json(name = "urls")
    val urls: List<LinkedUrl>? = null,

    @Json(name = "totp")
    @ConvertToNull
    val totp: String = "",

    @Json(name = "notes")
    @ConvertToNull
    val notes: String = "",

    @Json(name = "autosaveWebAntiSelectors")
    @ConvertToNull
    val autoSaveWebAntiSelectors: List<String> = emptyList(),
)

/*
 * Holds a wireless router entry's fields, each with a default value, so JSON that lacks any key
 * still decodes. @JsonClass has Moshi's code generator produce the adapter, and @Json fixes each
 * key name.
 */
package com.zalvono.c2.password.core.model.cipher.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalvono.c2.password.core.model.cipher.data.field.CipherAddon
import com.zalvono.c2.password.core.model.cipher.data.field.WirelessSecurityType
import com.zalvono.c2.password.core.model.moshi.ConvertToNull

@JsonClass(generateAdapter = true)
data class WirelessRouterCipherData(
    @Json(name = "name")
    override val name: String = "",

    @Json(name = "favorite")
    @ConvertToNull
    override val favorite: Boolean = false,

    @Json(name = "addons")
    @ConvertToNull
    override val addons: List<CipherAddon> = listOf(),

    @Json(name = "networkName")
    @ConvertToNull
    val networkName: String = "",

    @Json(name = "password")
    @ConvertToNull
    val password: String = "",

    @Json(name = "wirelessSecurity")
    val wirelessSecurity: WirelessSecurityType = WirelessSecurityType.UNSPECIFIED,

    @Json(name = "ipAddress")
    @ConvertToNull
    val ipAddress: String = "",

    @Json(name = "adminUsername")
    @ConvertToNull
    val adminUsername: String = "",

    @Json(name = "adminPassword")
    @ConvertToNull
    val adminPassword: String = "",

    @Json(name = "notes")
    @ConvertToNull
    override val notes: String = ""
) : CipherData {
    /**
     * The description is the network name, so it is empty whenever networkName was absent from the
     * JSON.
     */
    override val description: String
        get() = networkName
}

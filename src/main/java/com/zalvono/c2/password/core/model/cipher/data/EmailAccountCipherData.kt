/*
 * Holds one email account entry, with its login, incoming and outgoing servers, SSL choice and
 * provider site, and supplies CipherData's name, favorite, addons, notes and description; Moshi
 * reads and writes it as JSON.
 */
package com.zalvono.c2.password.core.model.cipher.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalvono.c2.password.core.model.cipher.data.field.BooleanOption
import com.zalvono.c2.password.core.model.cipher.data.field.CipherAddon
import com.zalvono.c2.password.core.model.cipher.data.field.EmailServer
import com.zalvono.c2.password.core.model.cipher.data.field.IncomingEmailServerType
import com.zalvono.c2.password.core.model.moshi.ConvertToNull

/**
 * Moshi generates the adapter for this class at build time, and each constructor default fills in
 * any JSON key that is absent.
 */
@JsonClass(generateAdapter = true)
data class EmailAccountCipherData(
    @Json(name = "name")
    override val name: String = "",
    @Json(name = "favorite") @ConvertToNull
    override val favorite: Boolean = false,
    @Json(name = "addons") @ConvertToNull
    override val addons: List<CipherAddon> = emptyList(),

    @Json(name = "email") @ConvertToNull
    val email: String = "",
    @Json(name = "password") @ConvertToNull
    val password: String = "",
    @Json(name = "incomingServerType")
    val incomingServerType: IncomingEmailServerType = IncomingEmailServerType.UNSPECIFIED,
    @Json(name = "ssl") @ConvertToNull
    val ssl : BooleanOption = BooleanOption.UNSPECIFIED,
    @Json(name = "incomingServer") @ConvertToNull
    val incomingServer : EmailServer = EmailServer(),
    @Json(name = "outgoingServer") @ConvertToNull
    val outgoingServer : EmailServer = EmailServer(),
    @Json(name = "providerWebsite") @ConvertToNull
    val providerWebsite : String = "",
    @Json(name = "notes") @ConvertToNull
    override val notes : String = ""): CipherData {

    /**
     * The summary text for this entry is the email address, so an entry with no email gives an
     * empty description.
     */
    override val description get() = email
}

/*
 * Holds a payment card entry as an immutable record that Moshi can serialize. The card number does
 * double duty: formatted, it becomes the entry's description, and raw, it takes description's
 * place in the search text.
 */
package com.zalvono.c2.password.core.model.cipher.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalvono.c2.password.core.model.cipher.formatCardNumber
import com.zalvono.c2.password.core.model.cipher.data.field.CipherAddon
import com.zalvono.c2.password.core.model.cipher.data.field.CreditCardType
import com.zalvono.c2.password.core.model.moshi.ConvertToNull

/**
 * Moshi generates the adapter that CipherData.toJson uses. Every property has a default, so keys
 * absent from the JSON decode to an empty string, false, an empty list or UNSPECIFIED. Fields
 * marked ConvertToNull also pass through that qualifier's adapter.
 */
@JsonClass(generateAdapter = true)
data class CreditCardCipherData(
    @Json(name = "name")
    override val name: String = "",
    @Json(name = "favorite")
    @ConvertToNull
    override val favorite: Boolean = false,
    @Json(name = "addons")
    @ConvertToNull
    override val addons: List<CipherAddon> = emptyList(),
    @Json(name = "cardNumber")
    @ConvertToNull
    val cardNumber: String = "",
    @Json(name = "cardholderName")
    @ConvertToNull
    val cardholderName: String = "",
    @Json(name = "cardType")
    val cardType: CreditCardType = CreditCardType.UNSPECIFIED,
    @Json(name = "expiryDate")
    @ConvertToNull
    val expiryDate: String = "",
    @Json(name = "cvcCode")
    @ConvertToNull
    val cvcCode: String = "",
    @Json(name = "pinCode")
    @ConvertToNull
    val pinCode: String = "",
    @Json(name = "bankContactNumber")
    @ConvertToNull
    val bankContactNumber: String = "",
    @Json(name = "bankWebsite")
    @ConvertToNull
    val bankWebsite: String = "",
    @Json(name = "notes")
    @ConvertToNull
    override val notes: String = "",
) : CipherData {
    /**
     * This value is computed by formatCardNumber on each read, so it always follows cardNumber,
     * and clone cannot set it directly.
     */
    override val description: String
        get() = formatCardNumber(this.cardNumber)
    /**
     * Search uses the raw cardNumber rather than the formatted description, so matches run against
     * the digits as stored.
     */
    override val searchableStrings: List<String>
        get() = listOf(this.name, this.cardNumber, this.notes)
}

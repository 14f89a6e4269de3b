/*
 * Holds the fields of a bank account entry as a Moshi-mapped JSON object whose keys match the
 * property names. It also implements CipherData, deriving a short description and a list of search
 * strings from those fields.
 */
package com.zalvono.c2.password.core.model.cipher.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalvono.c2.password.core.model.cipher.mask
import com.zalvono.c2.password.core.model.cipher.data.field.AddressData
import com.zalvono.c2.password.core.model.cipher.data.field.CipherAddon
import com.zalvono.c2.password.core.model.moshi.ConvertFromNull
import com.zalvono.c2.password.core.model.moshi.ConvertToNull

/**
 * Every property has a default, so a missing key yields an empty value. Only name uses
 * ConvertFromNull, and address uses neither annotation.
 */
@JsonClass(generateAdapter = true)
data class BankAccountCipherData(
    @Json(name = "name")
    @ConvertFromNull
    override val name: String = "",
    @Json(name = "favorite")
    @ConvertToNull
    override val favorite: Boolean = false,
    @Json(name = "addons")
    @ConvertToNull
    override val addons: List<CipherAddon> = emptyList(),
    @Json(name = "bankName")
    @ConvertToNull
    val bankName: String = "",
    @Json(name = "firstName")
    @ConvertToNull
    val firstName: String = "",
    @Json(name = "lastName")
    @ConvertToNull
    val lastName: String = "",
    @Json(name = "accountNumber")
    @ConvertToNull
    val accountNumber: String = "",
    @Json(name = "accountType")
    @ConvertToNull
    val accountType: String = "",
    @Json(name = "bankBranch")
    @ConvertToNull
    val bankBranch: String = "",
    @Json(name = "routingNumber")
    @ConvertToNull
    val routingNumber: String = "",
    @Json(name = "swiftCode")
    @ConvertToNull
    val swiftCode: String = "",
    @Json(name = "pinCode")
    @ConvertToNull
    val pinCode: String = "",
    @Json(name = "ibanCode")
    @ConvertToNull
    val ibanCode: String = "",
    @Json(name = "contactNumber")
    @ConvertToNull
    val contactNumber: String = "",
    @Json(name = "address")
    val address: AddressData = AddressData(),
    @Json(name = "notes")
    @ConvertToNull
    override val notes: String = "",
) : CipherData {

    /**
     * This is computed on each read, so it follows the current accountNumber, passed through mask
     * with 3.
     */
    override val description: String
        get() = accountNumber.mask(3)

    /**
     * Only name, accountNumber and notes are listed, so bank name, holder names and codes aren't
     * reachable through this list.
     */
    override val searchableStrings: List<String>
        get() = listOf(name, accountNumber, notes)
}

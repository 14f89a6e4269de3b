/*
 * Holds a national identity record that Moshi serializes through a generated adapter. Every
 * property has a default, so a key missing from the JSON gets that default. The record feeds the
 * shared `CipherData` contract with a masked description and a short list of searchable text.
 */
package com.zalvono.c2.password.core.model.cipher.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalvono.c2.password.core.model.cipher.mask
import com.zalvono.c2.password.core.model.cipher.data.field.AddressData
import com.zalvono.c2.password.core.model.cipher.data.field.CipherAddon
import com.zalvono.c2.password.core.model.cipher.data.field.Gender
import com.zalvono.c2.password.core.model.moshi.ConvertToNull

@JsonClass(generateAdapter = true)
data class NationalIdentityCipherData(
    @Json(name = "name") override val name: String = "",

    @Json(name = "favorite") @ConvertToNull override val favorite: Boolean = false,

    @Json(name = "addons") @ConvertToNull override val addons: List<CipherAddon> = listOf(),

    @Json(name = "idNumber") @ConvertToNull val idNumber: String = "",

    @Json(name = "firstName") @ConvertToNull val firstName: String = "",

    @Json(name = "lastName") @ConvertToNull val lastName: String = "",

    @Json(name = "birthday") @ConvertToNull val birthday: String = "",

    @Json(name = "nationality") @ConvertToNull val nationality: String = "",

    @Json(name = "birthPlace") @ConvertToNull val birthPlace: String = "",

    @Json(name = "gender") @ConvertToNull val gender: Gender = Gender.UNSPECIFIED,

    @Json(name = "issueDate") @ConvertToNull val issueDate: String = "",

    @Json(name = "expiryDate") @ConvertToNull val expiryDate: String = "",

    @Json(name = "address") val address: AddressData = AddressData(),

    @Json(name = "notes") @ConvertToNull override val notes: String = "",
) : CipherData {
    /**
     * The description is taken only from `idNumber`, passed through `mask` with `reveal = 3`. No
     * name or other personal field is used.
     */
    override val description: String get() = idNumber.mask(reveal = 3)
    /**
     * Only the name, ID number and notes are searchable. Fields such as `firstName`, `lastName` or
     * `address` will not be matched by search.
     */
    override val searchableStrings: List<String> get() = listOf(name, idNumber, notes)
}

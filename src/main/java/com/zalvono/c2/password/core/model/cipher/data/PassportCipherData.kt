/*
 * Models a passport entry as a data class that implements CipherData, read and written as JSON
 * through Moshi under the key names given in each Json annotation. Every constructor parameter has
 * a default, so missing JSON keys leave empty strings, an empty addon list, false or
 * Gender.UNSPECIFIED.
 */
package com.zalvono.c2.password.core.model.cipher.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalvono.c2.password.core.model.cipher.data.field.CipherAddon
import com.zalvono.c2.password.core.model.cipher.data.field.Gender
import com.zalvono.c2.password.core.model.cipher.mask
import com.zalvono.c2.password.core.model.moshi.ConvertToNull

/**
 * Moshi uses a generated adapter for this class, which keeps these Kotlin defaults for keys absent
 * from the JSON.
 */
@JsonClass(generateAdapter = true)
data class PassportCipherData(
    @Json(name = "name") override val name: String = "",
    @Json(name = "favorite") @ConvertToNull override val favorite: Boolean = false,
    @Json(name = "addons") @ConvertToNull override val addons: List<CipherAddon> = emptyList(),
    @Json(name = "passportNumber") @ConvertToNull val passportNumber: String = "",
    @Json(name = "passportType") @ConvertToNull val passportType: String = "",
    @Json(name = "countryCode") @ConvertToNull val countryCode: String = "",
    @Json(name = "firstName") @ConvertToNull val firstName: String = "",
    @Json(name = "lastName") @ConvertToNull val lastName: String = "",
    @Json(name = "issueDate") @ConvertToNull val issueDate: String = "",
    @Json(name = "expiryDate") @ConvertToNull val expiryDate: String = "",
    @Json(name = "birthday") @ConvertToNull val birthday: String = "",
    @Json(name = "gender") @ConvertToNull val gender: Gender = Gender.UNSPECIFIED,
    @Json(name = "nationality") @ConvertToNull val nationality: String = "",
    @Json(name = "issuingAuthority") @ConvertToNull val issuingAuthority: String = "",
    @Json(name = "notes") @ConvertToNull override val notes: String = "",
) : CipherData {

    /**
     * Recomputed from passportNumber on each read, so a copy with a new number gets a matching
     * description.
     */
    override val description: String
        get() = passportNumber.mask(3)

    /**
     * Only these three fields feed search; blank values still appear in the list as empty strings.
     */
    override val searchableStrings: List<String>
        get() = listOf(name, passportNumber, notes)
}

/*
 * Holds one driver license record that Moshi reads from and writes to JSON, and exposes it through
 * the CipherData interface. Each property maps to one JSON key and falls back to an empty string,
 * false, an empty list or Gender.UNSPECIFIED. The description and searchableStrings values are not
 * stored but rebuilt from these fields on every read.
 */
package com.zalvono.c2.password.core.model.cipher.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalvono.c2.password.core.model.cipher.data.field.CipherAddon
import com.zalvono.c2.password.core.model.cipher.data.field.Gender
import com.zalvono.c2.password.core.model.cipher.mask
import com.zalvono.c2.password.core.model.moshi.ConvertToNull

@JsonClass(generateAdapter = true)
data class DriverLicenseCipherData(
    @Json(name = "name") override val name: String = "",
    @ConvertToNull override val favorite: Boolean = false,
    @Json(name = "addons") @ConvertToNull override val addons: List<CipherAddon> = emptyList(),
    @Json(name = "driverLicenseNumber") @ConvertToNull val driverLicenseNumber: String = "",
    @Json(name = "firstName") @ConvertToNull val firstName: String = "",
    @Json(name = "lastName") @ConvertToNull val lastName: String = "",
    @Json(name = "birthday") @ConvertToNull val birthday: String = "",
    @Json(name = "issueDate") @ConvertToNull val issueDate: String = "",
    @Json(name = "expiryDate") @ConvertToNull val expiryDate: String = "",
    @Json(name = "gender") @ConvertToNull val gender: Gender = Gender.UNSPECIFIED,
    @Json(name = "licenseType") @ConvertToNull val licenseType: String = "",
    @Json(name = "address") @ConvertToNull val address: String = "",
    @Json(name = "cityTown") @ConvertToNull val cityTown: String = "",
    @Json(name = "provinceState") @ConvertToNull val provinceState: String = "",
    @Json(name = "countryRegion") @ConvertToNull val countryRegion: String = "",
    @Json(name = "restrictions") @ConvertToNull val restrictions: String = "",
    @Json(name = "notes") @ConvertToNull override val notes: String = ""
) : CipherData {

    /**
     * Recomputed on each access from driverLicenseNumber, passing 3 to mask.
     */
    override val description: String
        get() = driverLicenseNumber.mask(3)

    /**
     * Search only covers these three fields, so names, dates and address parts are never matched.
     */
    override val searchableStrings: List<String>
        get() = listOf(name, driverLicenseNumber, notes)
}

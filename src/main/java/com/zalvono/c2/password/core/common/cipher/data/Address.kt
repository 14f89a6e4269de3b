package com.zalvono.c2.password.core.common.cipher.data

import com.zalvono.c2.password.core.model.cipher.data.field.AddressData
import com.zalvono.c2.password.core.model.cipher.data.field.CountryInfo

fun AddressData.getFormatted(): String = run {
    // The country is stored as an ISO2 code; show its display name instead.
    val iso2Code = countryRegion
    val countryInfo = CountryInfo.fromIso2Code(iso2Code)

    // Null, blank and whitespace-only parts are dropped, so no empty lines appear; an unrecognised
    // country code is left out.
    listOfNotNull(
        address,
        cityTown,
        countyDistrict,
        provinceState,
        postalCode,
        countryInfo?.displayName,
    ).map { it.trim() }
        .filter { it.isNotEmpty() }
        .joinToString(separator = "\n")
}

// The property form some callers use; its own JVM name keeps it apart from getFormatted().
val AddressData.formatted: String
    @JvmName("formatted") get() = getFormatted()

/*
 * Wraps an ISO country code and gets shown names and the selection list from java.util.Locale.
 */
package com.zalvono.c2.password.core.model.cipher.data.field

import java.util.Locale

/**
 * A country or region as stored in cipher fields: its ISO 3166 alpha-2 code. The shown name comes
 * from the platform in the current language, so no list of names is kept here.
 */
data class CountryInfo(val iso2Code: String) {
    /**
     * Localized in the default locale at each read, so the name follows a change of language.
     */
    val displayName: String
        get() = Locale("", iso2Code).displayCountry

    /**
     * entries rebuilds and re-sorts the whole list on every access. fromIso2Code ignores case and
     * keeps the platform's code, so "us" gives CountryInfo("US"); a null code matches nothing.
     */
    companion object {
        // Every code the platform knows, in the order of their names for the selection list.
        val entries: List<CountryInfo>
            get() = Locale.getISOCountries().map(::CountryInfo).sortedBy { it.displayName }

        // Null for a code the platform does not know, so callers can leave it out.
        fun fromIso2Code(iso2Code: String?): CountryInfo? =
            Locale.getISOCountries().firstOrNull { it.equals(iso2Code, ignoreCase = true) }?.let(::CountryInfo)
    }
}

/*
 * Turns an ISO2 code into its country display name, or an empty string when the lookup gives null.
 */
package com.zalvono.c2.password.core.common.cipher.data

import com.zalvono.c2.password.core.model.cipher.data.field.CountryInfo

fun formatNationality(value: String): String {
    return CountryInfo.fromIso2Code(value)?.displayName.orEmpty()
}

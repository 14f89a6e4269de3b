/*
 * Holds a social security number entry as CipherData, with every property defaulted so that a JSON
 * object missing any key still decodes.
 */
package com.zalvono.c2.password.core.model.cipher.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalvono.c2.password.core.model.cipher.data.field.CipherAddon
import com.zalvono.c2.password.core.model.cipher.mask
import com.zalvono.c2.password.core.model.moshi.ConvertToNull

@JsonClass(generateAdapter = true)
data class SocialSecurityNumberCipherData(
    @Json(name = "name") override val name: String = "",
    @Json(name = "favorite") @ConvertToNull override val favorite: Boolean = false,
    @Json(name = "addons") @ConvertToNull override val addons: List<CipherAddon> = emptyList(),
    @Json(name = "ssn") @ConvertToNull val ssn: String = "",
    @Json(name = "firstName") @ConvertToNull val firstName: String = "",
    @Json(name = "lastName") @ConvertToNull val lastName: String = "",
    @Json(name = "notes") @ConvertToNull override val notes: String = ""
) : CipherData {

    /**
     * Derived from ssn passed through mask with 3, not from the name.
     */
    override val description: String
        get() = ssn.mask(3)

    /**
     * Only name, ssn and notes are searched; firstName and lastName are left out.
     */
    override val searchableStrings: List<String> get() {
        return listOf(
            name,
            ssn,
            notes,
        )
    }
}

/*
 * Holds the stored fields of a personal-identity cipher as an immutable value that Moshi reads
 * from and writes to JSON, with each property bound to its JSON key by @Json. It fills in the
 * shared CipherData members and derives the list description from the person's first and last
 * name.
 */
package com.zalvono.c2.password.core.model.cipher.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalvono.c2.password.core.model.cipher.data.field.AddressData
import com.zalvono.c2.password.core.model.cipher.data.field.CipherAddon
import com.zalvono.c2.password.core.model.cipher.data.field.Gender
import com.zalvono.c2.password.core.model.cipher.formatFullName
import com.zalvono.c2.password.core.model.moshi.ConvertToNull

@JsonClass(generateAdapter = true)
data class PersonalIdentityCipherData(
    @Json(name = "name")
    override val name: String = "",

    @ConvertToNull
    @Json(name = "favorite")
    override val favorite: Boolean = false,

    @ConvertToNull
    @Json(name = "addons")
    override val addons: List<CipherAddon> = emptyList(),

    @ConvertToNull
    @Json(name = "firstName")
    val firstName: String = "",

    @ConvertToNull
    @Json(name = "lastName")
    val lastName: String = "",

    @ConvertToNull
    @Json(name = "gender")
    val gender: Gender = Gender.UNSPECIFIED,

    @ConvertToNull
    @Json(name = "birthday")
    val birthday: String = "",

    @Json(name = "address")
    val address: AddressData = AddressData(),

    @ConvertToNull
    @Json(name = "company")
    val company: String = "",

    @ConvertToNull
    @Json(name = "department")
    val department: String = "",

    @ConvertToNull
    @Json(name = "jobTitle")
    val jobTitle: String = "",

    @ConvertToNull
    @Json(name = "phone")
    val phone: String = "",

    @ConvertToNull
    @Json(name = "email")
    val email: String = "",

    @ConvertToNull
    @Json(name = "website")
    val website: String = "",

    @ConvertToNull
    @Json(name = "linkedIn")
    val linkedIn: String = "",

    @ConvertToNull
    @Json(name = "notes")
    override val notes: String = "",
) : CipherData {

    /**
     * This getter has no backing field, so it calls formatFullName again on each read, and a
     * copy() with new names gets a matching description.
     */
    override val description: String
        get() = formatFullName(firstName, lastName)
}

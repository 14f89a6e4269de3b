/*
 * Renders the edit form for a passport entry as stateless Compose functions. Each field's change
 * callback copies the current PassportCipherData with one property replaced and hands the whole
 * new object to onUpdate. No state is kept here, so the caller owns the data and must recompose
 * with the updated value for edits to show. Details draws the identity fields, and
 * PassportCipherEdit adds addons and notes below them.
 */
package com.zalvono.c2.password.core.ui.edit.type

import androidx.compose.runtime.Composable
import com.zalvono.c2.composable.layout.C2DateField
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.password.core.model.cipher.data.PassportCipherData
import com.zalvono.c2.password.core.ui.R
import com.zalvono.c2.password.core.ui.edit.field.CountrySelectField
import com.zalvono.c2.password.core.ui.edit.field.DefaultTextField
import com.zalvono.c2.password.core.ui.edit.field.GenderField
import com.zalvono.c2.password.core.ui.edit.field.NotesField
import com.zalvono.c2.password.core.ui.edit.util.Padding
import com.zalvono.c2.password.core.ui.list.Header

/**
 * - Passport Number
 * - Country
 * - First Name
 * - Last Name
 * - Birthday
 * - Sex
 * - Nationality
 * - Issuing Authority
 * - Issue Date
 * - Expiry Date
 * - Passport Type
 *
 * Addon
 * - Notes (Addon Field)
 */
@Composable
fun PassportCipherEdit(
    data: PassportCipherData,
    onUpdate: (PassportCipherData) -> Unit,
) {
    // The call order fixes the on-screen order: the details section, then addons, then notes last.
    Details(data, onUpdate)
    // AddonCipherEdit reports only a new addons value, so it is wrapped into a copy and the parent
    // still receives a full PassportCipherData.
    AddonCipherEdit(data.addons, onUpdate = { onUpdate(data.copy(addons = it)) })
    NotesField(data.notes) { onUpdate(data.copy(notes = it)) }
}

/**
 * Every callback copies from the data given to this call, so the caller must pass each result back
 * in as the next data or later edits build on old values.
 */
@Composable
private fun Details(data: PassportCipherData, onUpdate: (PassportCipherData) -> Unit) {
    Header(text = getS(R.string.field__section_details))

    DefaultTextField(
        label = getS(R.string.field__passport_number),
        value = data.passportNumber,
        resourceId = "passport_number",
    ) { onUpdate(data.copy(passportNumber = it)) }


    DefaultTextField(
        label = getS(R.string.field__passport_type),
        value = data.passportType,
        resourceId = "passport_type",
    ) { onUpdate(data.copy(passportType = it)) }


    // The country code is a free-text field, unlike nationality below, which uses a country
    // selector.
    DefaultTextField(
        label = getS(R.string.field__country_code),
        value = data.countryCode,
        resourceId = "country_code",
    ) { onUpdate(data.copy(countryCode = it)) }

    DefaultTextField(
        label = getS(R.string.placeholder__first_name),
        value = data.firstName,
        resourceId = "first_name",
    ) { onUpdate(data.copy(firstName = it)) }

    DefaultTextField(
        label = getS(R.string.placeholder__last_name),
        value = data.lastName,
        resourceId = "last_name",
    ) { onUpdate(data.copy(lastName = it)) }

    // Dates, gender and nationality are wrapped in Padding, while the DefaultTextField rows are
    // not.
    Padding { C2DateField(value = data.birthday, label = getS(R.string.field__birthday), resourceId = "birthday") { onUpdate(data.copy(birthday = it)) } }

    Padding { GenderField(data.gender) { onUpdate(data.copy(gender = it)) } }

    Padding { C2DateField(value = data.issueDate, label = getS(R.string.field__issue_date), resourceId = "issue_date") { onUpdate(data.copy(issueDate = it)) } }

    Padding { C2DateField(value = data.expiryDate, label = getS(R.string.field__expiry_date), resourceId = "expiry_date") { onUpdate(data.copy(expiryDate = it)) } }

    // The selected country is stored directly in nationality through the same copy-and-update
    // pattern.
    Padding {
        CountrySelectField(
            value = data.nationality,
            label = getS(R.string.field__nationality),
            resourceId = "nationality",
            onUpdate = { onUpdate(data.copy(nationality = it)) },
        )
    }

    DefaultTextField(
        label = getS(R.string.field__issuing_authority),
        value = data.issuingAuthority,
        resourceId = "issuing_authority",
    ) { onUpdate(data.copy(issuingAuthority = it)) }
}

/*
 * Renders an edit form for driver license data and turns each user edit into a whole new data
 * object. The form holds no state of its own. The caller owns the data, passes it in, and gets
 * every change back through onUpdate. Each field gets its current value and a callback that copies
 * the data with only that one property replaced. The public function draws the detail fields
 * first, then the addons, then the notes.
 */
package com.zalvono.c2.password.core.ui.edit.type

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.zalvono.c2.composable.layout.C2DateField
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.password.core.model.cipher.data.DriverLicenseCipherData
import com.zalvono.c2.password.core.ui.R
import com.zalvono.c2.password.core.ui.edit.field.CountrySelectField
import com.zalvono.c2.password.core.ui.edit.field.DefaultTextField
import com.zalvono.c2.password.core.ui.edit.field.GenderField
import com.zalvono.c2.password.core.ui.edit.field.NotesField
import com.zalvono.c2.password.core.ui.edit.util.Padding

/**
 * Because each callback sends back a full copy, the caller must pass the updated data in again on
 * the next recomposition, or the next edit would start from the old values.
 */
@Composable
fun DriverLicenseCipherEdit(
    data: DriverLicenseCipherData,
    onUpdate: (DriverLicenseCipherData) -> Unit,
) {
    Details(
        data = data,
        onUpdate = onUpdate,
    )
    // Only the addons list is swapped in the copy, so all detail fields and notes carry over
    // unchanged.
    AddonCipherEdit(
        addons = data.addons,
        onUpdate = remember(onUpdate, data) { { onUpdate(data.copy(addons = it)) } },
    )
    NotesField(
        value = data.notes,
        onValueChange = remember(onUpdate, data) { { onUpdate(data.copy(notes = it)) } },
    )
}

/**
 * Draws one input per license property, in a fixed order from the number down to the restrictions.
 */
@Composable
private fun Details(
    data: DriverLicenseCipherData,
    onUpdate: (DriverLicenseCipherData) -> Unit,
) {
    // The remember keys include data, so each callback is rebuilt whenever the data changes. For
    // example, after the first name becomes "A" and the new data comes back, typing in the last
    // name copies from the data that already holds "A". A callback keyed only on onUpdate would
    // keep copying the older data and silently undo that edit.
    DefaultTextField(
        label = getS(R.string.field__driver_license_number),
        value = data.driverLicenseNumber,
        resourceId = "driver_license_number",
        onValueChange = remember(onUpdate, data) { { onUpdate(data.copy(driverLicenseNumber = it)) } }
    )
    DefaultTextField(
        label = getS(R.string.placeholder__first_name),
        value = data.firstName,
        resourceId = "first_name",
        onValueChange = remember(onUpdate, data) { { onUpdate(data.copy(firstName = it)) } }
    )
    DefaultTextField(
        label = getS(R.string.placeholder__last_name),
        value = data.lastName,
        resourceId = "last_name",
        onValueChange = remember(onUpdate, data) { { onUpdate(data.copy(lastName = it)) } }
    )
    // The date, gender and country pickers are wrapped in Padding, while the plain text fields are
    // not.
    Padding {
        // birthday
        C2DateField(
            value = data.birthday,
            label = getS(R.string.field__birthday),
            resourceId = "birthday",
            onValueChange = remember(onUpdate, data) { { onUpdate(data.copy(birthday = it)) } },
        )
    }
    Padding {
        // gender
        GenderField(
            value = data.gender,
            onValueChange = remember(onUpdate, data) { { onUpdate(data.copy(gender = it)) } },
        )
    }
    Padding {
        // issue date
        C2DateField(
            value = data.issueDate,
            label = getS(R.string.field__issue_date),
            resourceId = "issue_date",
            onValueChange = remember(onUpdate, data) { { onUpdate(data.copy(issueDate = it)) } },
        )
    }
    Padding {
        // expiry date
        C2DateField(
            value = data.expiryDate,
            label = getS(R.string.field__expiry_date),
            resourceId = "expiry_date",
            onValueChange = remember(onUpdate, data) { { onUpdate(data.copy(expiryDate = it)) } },
        )
    }
    DefaultTextField(
        label = getS(R.string.field__license_type),
        value = data.licenseType,
        resourceId = "license_type",
        onValueChange = remember(onUpdate, data) { { onUpdate(data.copy(licenseType = it)) } }
    )
    DefaultTextField(
        label = getS(R.string.field__address),
        value = data.address,
        resourceId = "address_address",
        onValueChange = remember(onUpdate, data) { { onUpdate(data.copy(address = it)) } }
    )
    DefaultTextField(
        label = getS(R.string.field__city_town),
        value = data.cityTown,
        resourceId = "address_city_town",
        onValueChange = remember(onUpdate, data) { { onUpdate(data.copy(cityTown = it)) } }
    )
    DefaultTextField(
        label = getS(R.string.field__province_state),
        value = data.provinceState,
        resourceId = "address_province_state",
        onValueChange = remember(onUpdate, data) { { onUpdate(data.copy(provinceState = it)) } }
    )
    // This field reports its choice through onUpdate rather than onValueChange. The choice is
    // stored in countryRegion, while the field's resourceId is "address_location".
    Padding {
        // country or region
        CountrySelectField(
            label = getS(R.string.field__country_region),
            value = data.countryRegion,
            resourceId = "address_location",
            onUpdate = remember(onUpdate, data) { { onUpdate(data.copy(countryRegion = it)) } },
        )
    }
    DefaultTextField(
        label = getS(R.string.field__restrictions),
        value = data.restrictions,
        resourceId = "restrictions",
        onValueChange = remember(onUpdate, data) { { onUpdate(data.copy(restrictions = it)) } }
    )
}

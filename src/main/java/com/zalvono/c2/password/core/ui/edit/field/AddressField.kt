/*
 * Renders an editable form for one address: five text fields and a country selector stacked in a
 * column. Each edit copies the incoming AddressData with one property replaced and passes the copy
 * to onUpdate. The form keeps no state of its own, so a change shows only after the caller stores
 * the copy and passes it back in.
 */
package com.zalvono.c2.password.core.ui.edit.field

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusRequester
import com.zalvono.c2.composable.layout.C2TextField
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.password.core.model.cipher.data.field.AddressData
import com.zalvono.c2.password.core.ui.R

/**
 * idPrefix becomes the start of every child's resourceId, and enabled is passed to the five text
 * fields.
 */
@Composable
fun AddressField(
    address: AddressData,
    enabled: Boolean = true,
    focusRequester: FocusRequester? = null,
    idPrefix: String = "address",
    onUpdate: (AddressData) -> Unit,
) {
    // Each lambda copies from the address of the current composition, so the caller must feed each
    // update back before the next edit, or the next copy drops the earlier change.
    Column {
        // Only this first field gets focusRequester, so requesting focus lands on the address
        // line; each text field is capped at 64 characters.
        C2TextField(
            value = address.address,
            onValueChange = { onUpdate(address.copy(address = it)) },
            enabled = enabled,
            maxLength = 64,
            resourceId = "${idPrefix}_address",
            placeholder = getS(R.string.placeholder__address),
            requester = focusRequester,
        )

        C2TextField(
            value = address.cityTown,
            onValueChange = { onUpdate(address.copy(cityTown = it)) },
            enabled = enabled,
            maxLength = 64,
            resourceId = "${idPrefix}_city_town",
            placeholder = getS(R.string.placeholder__city_town),
        )

        C2TextField(
            value = address.countyDistrict,
            onValueChange = { onUpdate(address.copy(countyDistrict = it)) },
            enabled = enabled,
            maxLength = 64,
            resourceId = "${idPrefix}_country_district",
            placeholder = getS(R.string.placeholder__county_district),
        )

        C2TextField(
            value = address.provinceState,
            onValueChange = { onUpdate(address.copy(provinceState = it)) },
            enabled = enabled,
            maxLength = 64,
            resourceId = "${idPrefix}_province_state",
            placeholder = getS(R.string.placeholder__province_state),
        )

        // With the default prefix this id is "address_zip_code", while the value is stored in
        // postalCode.
        C2TextField(
            value = address.postalCode,
            onValueChange = { onUpdate(address.copy(postalCode = it)) },
            enabled = enabled,
            maxLength = 64,
            resourceId = "${idPrefix}_zip_code",
            placeholder = getS(R.string.placeholder__postal_code),
        )

        // The selector's result replaces only countryRegion, in the same way as the text fields.
        CountrySelectField(
            value = address.countryRegion,
            label = getS(R.string.field__country_region),
            resourceId = "${idPrefix}_location",
            onUpdate = { onUpdate(address.copy(countryRegion = it)) },
        )
    }
}

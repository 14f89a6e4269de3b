/*
 * Renders the detail view of a driver license entry. The public composable turns the data into
 * display strings by joining the first and last names, making the dates readable and converting
 * gender to text, then hands them to a private section builder and shows add-ons and notes below.
 * The section builder draws nothing when every string is blank. Otherwise it emits a header and
 * one text item per field in a fixed order, with the license number masked and the address
 * multiline.
 */
package com.zalvono.c2.password.core.ui.detail.type

import androidx.compose.runtime.Composable
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.composable.util.toReadableDateString
import com.zalvono.c2.password.core.common.allBlank
import com.zalvono.c2.password.core.common.cipher.data.formatFullName
import com.zalvono.c2.password.core.model.cipher.data.DriverLicenseCipherData
import com.zalvono.c2.password.core.model.cipher.data.field.CountryInfo
import com.zalvono.c2.password.core.ui.R
import com.zalvono.c2.password.core.ui.cipher.getString
import com.zalvono.c2.password.core.ui.detail.item.TextItem
import com.zalvono.c2.password.core.ui.list.Header

@Composable
internal fun DriverLicenseCipherDetail(
    data: DriverLicenseCipherData,
    info: AttachmentDownloaderInfo?,
    addonFooter: @Composable () -> Unit,
) {
    // Because of with(data), the named arguments read the data's properties directly, and all
    // conversion to text happens here so Details handles only strings.
    with(data) {
        Details(
            driverLicenseNumber = driverLicenseNumber,
            fullName = formatFullName(firstName, lastName),
            birthday = birthday.toReadableDateString(),
            gender = gender.getString(),
            address = address,
            cityTown = cityTown,
            provinceState = provinceState,
            countryRegion = countryRegion,
            issueDate = issueDate.toReadableDateString(),
            expiryDate = expiryDate.toReadableDateString(),
            licenseType = licenseType,
            restrictions = restrictions,
        )
    }
    // Add-ons and notes are emitted whether or not the details section rendered, since the early
    // return in Details skips only its own items.
    AddonCipherDetail(data.addons, addonFooter, info)
    NotesGroup(data.notes)
}

@Composable
private fun Details(
    driverLicenseNumber: String,
    fullName: String,
    birthday: String,
    gender: String,
    address: String,
    cityTown: String,
    provinceState: String,
    countryRegion: String,
    issueDate: String,
    expiryDate: String,
    licenseType: String,
    restrictions: String,
) {
    // The raw country value is checked here, not its resolved name, so a non-blank code whose
    // lookup fails still produces the header.
    if (allBlank(
            driverLicenseNumber,
            fullName,
            birthday,
            gender,
            address,
            cityTown,
            provinceState,
            countryRegion,
            issueDate,
            expiryDate,
            licenseType,
            restrictions,
        )
    ) return
    Header(getS(R.string.field__section_details))
    TextItem(getS(R.string.field__driver_license_number), driverLicenseNumber, "driver_license_number", masked = true)
    TextItem(getS(R.string.field__full_name), fullName, "full_name")
    TextItem(getS(R.string.field__birthday), birthday, "birthday")
    TextItem(getS(R.string.field__gender), gender, "gender")
    TextItem(getS(R.string.field__issue_date), issueDate, "issue_date")
    TextItem(getS(R.string.field__expiry_date), expiryDate, "expiry_date")
    TextItem(getS(R.string.field__license_type), licenseType, "license_type")
    TextItem(getS(R.string.field__address), address, "address", multiline = true)
    TextItem(getS(R.string.field__city_town), cityTown, "city_town")
    TextItem(getS(R.string.field__province_state), provinceState, "province_state")
    // The stored value is looked up through CountryInfo.fromIso2Code, and a null result becomes an
    // empty string through orEmpty.
    TextItem(getS(R.string.field__country_region), CountryInfo.fromIso2Code(countryRegion)?.displayName.orEmpty(), "country_region")
    TextItem(getS(R.string.field__restrictions), restrictions, "restrictions")
}

/*
 * Shows a passport entry's details. The public composable turns the raw passport data into display
 * strings (a combined name, readable dates, gender text and a formatted nationality) and passes
 * them to a private section builder. It then shows addons and notes below. The builder drops the
 * whole section, header included, when every converted string is blank. Otherwise it emits one
 * labeled row per field.
 */
package com.zalvono.c2.password.core.ui.detail.type

import androidx.compose.runtime.Composable
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.composable.util.toReadableDateString
import com.zalvono.c2.password.core.common.allBlank
import com.zalvono.c2.password.core.common.cipher.data.formatFullName
import com.zalvono.c2.password.core.common.cipher.data.formatNationality
import com.zalvono.c2.password.core.model.cipher.data.PassportCipherData
import com.zalvono.c2.password.core.ui.R
import com.zalvono.c2.password.core.ui.cipher.string
import com.zalvono.c2.password.core.ui.detail.item.TextItem
import com.zalvono.c2.password.core.ui.list.Header

@Composable
fun PassportCipherDetail(
    data: PassportCipherData,
    info: AttachmentDownloaderInfo?,
    addonFooter: @Composable () -> Unit
) {
    Details(
        passportNumber = data.passportNumber,
        passportType = data.passportType,
        countryCode = data.countryCode,
        fullName = formatFullName(firstName = data.firstName, lastName = data.lastName),
        issueDate = data.issueDate.toReadableDateString(),
        expiryDate = data.expiryDate.toReadableDateString(),
        birthday = data.birthday.toReadableDateString(),
        gender = data.gender.string,
        nationality = formatNationality(data.nationality),
        issuingAuthority = data.issuingAuthority
    )
    // Addons and notes are drawn after the details section, and whether or not that section showed
    // anything.
    AddonCipherDetail(addons = data.addons, addonFooter, info)
    NotesGroup(notes = data.notes)
}

@Composable
private fun Details(
    passportNumber: String,
    passportType: String,
    countryCode: String,
    fullName: String,
    issueDate: String,
    expiryDate: String,
    birthday: String,
    gender: String,
    nationality: String,
    issuingAuthority: String
) {
    // The check runs on the already formatted strings, not the raw fields, so what counts as empty
    // depends on what the formatters return for missing values.
    val isEmptyFeedback = allBlank(
        passportNumber, passportType, countryCode, fullName, issueDate,
        expiryDate, birthday, gender, nationality, issuingAuthority
    )
    if (isEmptyFeedback) return

    Header(getS(R.string.field__section_details))
    // Only the passport number row offers a copy action. The other rows pass their resource id as
    // the third positional argument.
    TextItem(getS(R.string.field__passport_number), passportNumber, resourceId = "passport_number", showCopyAction = true)
    TextItem(getS(R.string.field__passport_type), passportType, "passport_type")
    TextItem(getS(R.string.field__country_code), countryCode, "country_code")
    TextItem(getS(R.string.field__passport_name), fullName, "full_name")
    // Rows are drawn in a different order from the parameters: birthday and gender come before the
    // issue and expiry dates.
    TextItem(getS(R.string.field__birthday), birthday, "birthday")
    TextItem(getS(R.string.field__gender), gender, "gender")
    TextItem(getS(R.string.field__issue_date), issueDate, "issue_date")
    TextItem(getS(R.string.field__expiry_date), expiryDate, "expiry_date")
    TextItem(getS(R.string.field__nationality), nationality, "nationality")
    TextItem(getS(R.string.field__issuing_authority), issuingAuthority, "issuing_authority")
}

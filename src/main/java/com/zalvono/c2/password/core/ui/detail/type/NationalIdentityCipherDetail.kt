/*
 * Renders the detail view of a national identity record. The public composable turns the raw
 * record fields into display strings: a joined full name, readable dates, and formatted
 * nationality, gender and address. It passes them to a private section that lists them, then shows
 * the addons and the notes below. The details section draws nothing, header included, when
 * allBlank reports every string as blank.
 */
package com.zalvono.c2.password.core.ui.detail.type

import androidx.compose.runtime.Composable
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.composable.util.toReadableDateString
import com.zalvono.c2.password.core.common.allBlank
import com.zalvono.c2.password.core.common.cipher.data.formatFullName
import com.zalvono.c2.password.core.common.cipher.data.formatNationality
import com.zalvono.c2.password.core.common.cipher.data.getFormatted
import com.zalvono.c2.password.core.model.cipher.data.NationalIdentityCipherData
import com.zalvono.c2.password.core.ui.R
import com.zalvono.c2.password.core.ui.cipher.getString
import com.zalvono.c2.password.core.ui.detail.item.TextItem
import com.zalvono.c2.password.core.ui.list.Header

@Composable
internal fun NationalIdentityCipherDetail(
    data: NationalIdentityCipherData,
    info: AttachmentDownloaderInfo?,
    addonFooter: @Composable () -> Unit,
) {
    // Dates and other fields are converted to strings here, so Details and its blank check only
    // ever see display text.
    with(data) {
        Details(
            idNumber = idNumber,
            fullName = formatFullName(firstName, lastName),
            birthday = birthday.toReadableDateString(),
            nationality = formatNationality(nationality),
            birthPlace = birthPlace,
            gender = gender.getString(),
            issueDate = issueDate.toReadableDateString(),
            expiryDate = expiryDate.toReadableDateString(),
            address = address.getFormatted()
        )
    }
    // Addons and notes come after the details in this order and are emitted even when Details
    // returns early.
    AddonCipherDetail(data.addons, addonFooter, info)
    NotesGroup(notes = data.notes)
}

@Composable
private fun Details(
    idNumber: String,
    fullName: String,
    birthday: String,
    nationality: String,
    birthPlace: String,
    gender: String,
    issueDate: String,
    expiryDate: String,
    address: String
) {
    // If any single value is non-blank, the header and all nine rows are emitted, blank ones
    // included.
    if (allBlank(idNumber, fullName, birthday, nationality, birthPlace, gender, issueDate, expiryDate, address)) return
    Header(text = getS(R.string.field__section_details))
    // The ID number is the only row passed masked = true.
    TextItem(
        name = getS(R.string.field__id_number),
        content = idNumber,
        resourceId = "id_number",
        masked = true
    )
    TextItem(
        name = getS(R.string.field__full_name),
        content = fullName,
        resourceId = "full_name"
    )
    TextItem(
        name = getS(R.string.field__birthday),
        content = birthday,
        resourceId = "birthday"
    )
    TextItem(
        name = getS(R.string.field__gender),
        content = gender,
        resourceId = "gender"
    )
    TextItem(
        name = getS(R.string.field__issue_date),
        content = issueDate,
        resourceId = "issue_date",
    )
    TextItem(
        name = getS(R.string.field__expiry_date),
        content = expiryDate,
        resourceId = "expiry_date"
    )
    TextItem(
        name = getS(R.string.field__nationality),
        content = nationality,
        resourceId = "nationality",
    )
    TextItem(
        name = getS(R.string.field__birth_place),
        content = birthPlace,
        resourceId = "birth_place",
    )
    // Only the address row sets multiline = true.
    TextItem(
        name = getS(R.string.field__address),
        content = address,
        resourceId = "address",
        multiline = true
    )
}

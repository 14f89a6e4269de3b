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
    // The blank check in Details sees these formatted strings, not the raw fields.
    with(data) {
        Details(
            idNumber = idNumber,
            fullName = formatFullName(firstName, lastName),
            birthday = toReadableDateString(birthday),
            nationality = formatNationality(nationality),
            birthPlace = birthPlace,
            gender = getString(gender),
            issueDate = toReadableDateString(issueDate),
            expiryDate = toReadableDateString(expiryDate),
            address = address.getFormatted()
        )
    }
    // Addons and notes render even when Details is skipped.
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
    // When every formatted field is blank, the whole section is skipped, header included, so an
    // empty Details header never shows.
    if (allBlank(idNumber, fullName, birthday, nationality, birthPlace, gender, issueDate, expiryDate, address)) return
    Header(title = getS(R.string.field__section_details))
    // The ID number is the only field passed needSecurity = true.
    TextItem(
        fieldTitle = getS(R.string.field__id_number),
        content = idNumber,
        testTag = "id_number",
        needSecurity = true
    )
    TextItem(
        fieldTitle = getS(R.string.field__full_name),
        content = fullName,
        testTag = "full_name"
    )
    // Items show in call order (gender before nationality), not in parameter order.
    TextItem(
        fieldTitle = getS(R.string.field__birthday),
        content = birthday,
        testTag = "birthday"
    )
    TextItem(
        fieldTitle = getS(R.string.field__gender),
        content = gender,
        testTag = "gender"
    )
    TextItem(
        fieldTitle = getS(R.string.field__issue_date),
        content = issueDate,
        testTag = "issue_date",
    )
    TextItem(
        fieldTitle = getS(R.string.field__expiry_date),
        content = expiryDate,
        testTag = "expiry_date"
    )
    TextItem(
        fieldTitle = getS(R.string.field__nationality),
        content = nationality,
        testTag = "nationality",
    )
    TextItem(
        fieldTitle = getS(R.string.field__birth_place),
        content = birthPlace,
        testTag = "birth_place",
    )
    // Only the address is shown multiline.
    TextItem(
        fieldTitle = getS(R.string.field__address),
        content = address,
        testTag = "address",
        multiline = true
    )
}

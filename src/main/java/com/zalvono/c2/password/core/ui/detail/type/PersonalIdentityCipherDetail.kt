/*
 * Renders the detail view of a personal identity entry as a column of sections: basic information,
 * contact details, work information, then addons and notes. The entry point turns the name parts,
 * gender, birthday and address into display strings. It then hands them to three private section
 * composables. Each section emits its header and items only when allBlank does not hold for its
 * own fields, so a section with nothing filled in leaves no empty header behind.
 */
package com.zalvono.c2.password.core.ui.detail.type

import androidx.compose.runtime.Composable
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.composable.util.toReadableDateString
import com.zalvono.c2.password.core.common.allBlank
import com.zalvono.c2.password.core.common.cipher.data.formatFullName
import com.zalvono.c2.password.core.common.cipher.data.getFormatted
import com.zalvono.c2.password.core.model.cipher.data.PersonalIdentityCipherData
import com.zalvono.c2.password.core.ui.R
import com.zalvono.c2.password.core.ui.cipher.getString
import com.zalvono.c2.password.core.ui.detail.item.TextItem
import com.zalvono.c2.password.core.ui.detail.item.UrlItem
import com.zalvono.c2.password.core.ui.list.Header

@Composable
internal fun PersonalIdentityCipherDetail(
    data: PersonalIdentityCipherData,
    info: AttachmentDownloaderInfo?,
    addonFooter: @Composable () -> Unit,
) {
    // Formatting happens here, so the section composables below take only plain Strings and never
    // see the model types.
    BasicInformation(
        fullName = formatFullName(data.firstName, data.lastName),
        gender = data.gender.getString(),
        birthday = data.birthday.toReadableDateString()
    )
    ContactInformation(
        phone = data.phone,
        email = data.email,
        website = data.website,
        linkedIn = data.linkedIn,
        address = data.address.getFormatted()
    )
    WorkInformation(
        company = data.company,
        department = data.department,
        jobTitle = data.jobTitle
    )
    // Addons and notes are emitted after the three sections; info and addonFooter are passed
    // through unchanged to the addon detail.
    AddonCipherDetail(data.addons, addonFooter, info)
    NotesGroup(data.notes)
}

@Composable
private fun BasicInformation(
    fullName: String,
    gender: String,
    birthday: String,
) {
    // The whole section, header included, is skipped only when all three values are blank; with
    // just a gender filled in, the header and all three items are still emitted.
    if (allBlank(fullName, gender, birthday)) return

    Header(getS(R.string.field__section_identification))
    TextItem(getS(R.string.field__full_name), fullName, "full_name")
    TextItem(getS(R.string.field__gender), gender, "gender")
    TextItem(getS(R.string.field__birthday), birthday, "birthday")
}

@Composable
private fun ContactInformation(
    phone: String,
    email: String,
    website: String,
    linkedIn: String,
    address: String,
) {
    // The same all-or-nothing guard over five fields: one non-blank value, such as an email,
    // brings in the header and every contact row.
    if (allBlank(phone, email, website, linkedIn, address)) return

    Header(getS(R.string.field__section_contact_details))
    TextItem(getS(R.string.field__phone), phone, "phone")
    TextItem(getS(R.string.field__email), email, "email")
    // Website and LinkedIn go through UrlItem rather than TextItem, unlike the other contact
    // fields.
    UrlItem(getS(R.string.field__website), website, "website")
    UrlItem(getS(R.string.field__linkedin), linkedIn, "linkedIn")
    TextItem(getS(R.string.field__address), address, "address", multiline = true)
}

@Composable
private fun WorkInformation(
    company: String,
    department: String,
    jobTitle: String,
) {
    // The same guard applies to the work fields.
    if (allBlank(company, department, jobTitle)) return

    Header(getS(R.string.field__section_company_info))
    TextItem(getS(R.string.field__company), company, "company")
    TextItem(getS(R.string.field__department), department, "department")
    TextItem(getS(R.string.field__job_title), jobTitle, "job_title")
}

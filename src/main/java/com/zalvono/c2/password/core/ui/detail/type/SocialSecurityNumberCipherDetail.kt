/*
 * Shows the detail view for a social security number entry as three sections in order: personal
 * details, addons, then notes. The public composable takes the SSN from the data record and builds
 * a full name from the first and last names. It passes both to the private Details helper. Addons
 * and notes go to shared composables, along with the footer and downloader info it receives.
 */
package com.zalvono.c2.password.core.ui.detail.type

import androidx.compose.runtime.Composable
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.password.core.common.allBlank
import com.zalvono.c2.password.core.common.cipher.data.formatFullName
import com.zalvono.c2.password.core.model.cipher.data.SocialSecurityNumberCipherData
import com.zalvono.c2.password.core.ui.R
import com.zalvono.c2.password.core.ui.detail.item.TextItem
import com.zalvono.c2.password.core.ui.list.Header

@Composable
fun SocialSecurityNumberCipherDetail(
    data: SocialSecurityNumberCipherData,
    info: AttachmentDownloaderInfo?,
    addonFooter: @Composable () -> Unit,
) {
    Details(
        ssn = data.ssn,
        fullName = formatFullName(data.firstName, data.lastName)
    )
    AddonCipherDetail(
        addons = data.addons,
        addonFooter = addonFooter,
        info = info
    )
    NotesGroup(
        notes = data.notes
    )
}

@Composable
private fun Details(
    ssn: String,
    fullName: String,
) {
    // no data for this group
    if (allBlank(ssn, fullName)) return

    // Because of the early return, the header appears only when the SSN or the formatted name has
    // content.
    Header(text = getS(R.string.field__section_details))
    // Only the SSN row passes showCopyAction; the full name row takes TextItem's default.
    TextItem(
        name = getS(R.string.field__social_security_number),
        content = ssn,
        resourceId = "ssn",
        showCopyAction = true
    )
    TextItem(
        name = getS(R.string.field__full_name),
        content = fullName,
        resourceId = "full_name"
    )
}

/*
 * Builds the detail content for a bank account cipher by emitting, in order, an account details
 * section, a branch information section, add-on fields with attachment download info, and notes.
 * The two section helpers in this file each return early when all of their values are blank, so
 * neither their header nor their items appear. The name is joined from first and last name, and
 * the address is formatted into one string, before reaching the helpers.
 */
package com.zalvono.c2.password.core.ui.detail.type

import androidx.compose.runtime.Composable
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.password.core.common.allBlank
import com.zalvono.c2.password.core.common.cipher.data.formatFullName
import com.zalvono.c2.password.core.common.cipher.data.formatted
import com.zalvono.c2.password.core.model.cipher.data.BankAccountCipherData
import com.zalvono.c2.password.core.ui.R
import com.zalvono.c2.password.core.ui.detail.item.PasswordItem
import com.zalvono.c2.password.core.ui.detail.item.TextItem
import com.zalvono.c2.password.core.ui.list.Header

@Composable
fun BankAccountCipherDetail(
    data: BankAccountCipherData,
    info: AttachmentDownloaderInfo?,
    addonFooter: @Composable () -> Unit,
) {
    Details(
        data.bankName,
        formatFullName(data.firstName, data.lastName),
        data.accountType,
        data.routingNumber,
        data.accountNumber,
        data.swiftCode,
        data.ibanCode,
        data.pinCode,
    )

    BranchInformation(
        data.bankBranch,
        data.contactNumber,
        data.address.formatted,
    )

    // Unlike the two sections above, add-ons and notes are passed on with no blank check in this
    // file.
    AddonCipherDetail(
        addons = data.addons,
        addonFooter = addonFooter,
        info = info,
    )

    NotesGroup(notes = data.notes)
}

@Composable
private fun Details(
    bankName: String,
    accountName: String,
    accountType: String,
    routingNumber: String,
    accountNumber: String,
    swiftCode: String,
    ibanCode: String,
    pinCode: String,
) {
    // The section is skipped only when all eight values are blank; if any one is not, the header
    // and every item call are made, blank values included.
    if (allBlank(bankName, accountName, accountType, routingNumber, accountNumber, swiftCode, ibanCode, pinCode)) {
        return
    }

    Header(R.string.field__section_details.getS())
    TextItem(R.string.field__bank_name.getS(), bankName, "bank_name")
    TextItem(R.string.field__account_name.getS(), accountName, "account_name")
    TextItem(R.string.field__account_type.getS(), accountType, "account_type")
    TextItem(R.string.field__routing_number.getS(), routingNumber, "routing_number")
    TextItem(R.string.field__account_number.getS(), accountNumber, "account_number")
    TextItem(R.string.field__swift_code.getS(), swiftCode, "swift_code")
    TextItem(R.string.field__iban_code.getS(), ibanCode, "iban_code")
    // Only the PIN goes through PasswordItem; every other value in this section uses TextItem.
    PasswordItem(R.string.field__pin_code.getS(), pinCode, "pin_code")
}

@Composable
private fun BranchInformation(
    bankBranch: String,
    contactNumber: String,
    address: String,
) {
    if (allBlank(bankBranch, contactNumber, address)) {
        return
    }

    Header(text = R.string.field__section_branch_info.getS())
    TextItem(R.string.field__bank_branch.getS(), bankBranch, "bank_branch")
    TextItem(R.string.field__bank_contact_number.getS(), contactNumber, "bank_contact_number")
    // Only the address item in this file is passed multiline = true.
    TextItem(R.string.field__address.getS(), address, "address", multiline = true)
}

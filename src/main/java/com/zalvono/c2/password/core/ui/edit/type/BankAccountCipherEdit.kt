/*
 * Shows the edit form for a bank account entry, split into details, branch information, add-ons
 * and notes, which appear in the order they are called. The form holds no state of its own: every
 * field gets its value from data. On each edit it hands onUpdate a copy of data with only that one
 * property replaced. The caller must store that copy and recompose with it, or the field keeps
 * showing the old value. Each later edit is then built from the stored copy, so earlier changes
 * are kept.
 */
package com.zalvono.c2.password.core.ui.edit.type

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import com.zalvono.c2.composable.layout.C2PasswordField
import com.zalvono.c2.composable.theme.C2Theme
import com.zalvono.c2.composable.util.Height
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.password.core.model.cipher.data.BankAccountCipherData
import com.zalvono.c2.password.core.ui.R
import com.zalvono.c2.password.core.ui.edit.field.DefaultTextField
import com.zalvono.c2.password.core.ui.edit.field.NotesField
import com.zalvono.c2.password.core.ui.list.Header

@Composable
fun BankAccountCipherEdit(
    data: BankAccountCipherData,
    onUpdate: (BankAccountCipherData) -> Unit
) {
    // The Details and BranchInformation helpers each start with their own Header, so calling them
    // in this order sets the order of the sections on screen.
    Details(data, onUpdate)
    BranchInformation(data, onUpdate)
    // The add-on editor only knows about the add-on list, so this wraps each new list it reports
    // into a full data copy before it goes to onUpdate.
    AddonCipherEdit(data.addons, onUpdate = { onUpdate(data.copy(addons = it)) })
    NotesField(data.notes, onValueChange = { onUpdate(data.copy(notes = it)) })
}

@Composable
private fun Details(
    data: BankAccountCipherData,
    onUpdate: (BankAccountCipherData) -> Unit
) {
    Header(getS(R.string.field__section_details))
    // All fields follow the same pattern. For example, typing "Acme" here sends data.copy(bankName
    // = "Acme"), and every other property keeps its current value.
    DefaultTextField(
        label = getS(R.string.field__bank_name),
        value = data.bankName,
        resourceId = "bank_name",
        onValueChange = { onUpdate(data.copy(bankName = it)) }
    )
    DefaultTextField(
        label = getS(R.string.placeholder__first_name),
        value = data.firstName,
        resourceId = "first_name",
        onValueChange = { onUpdate(data.copy(firstName = it)) }
    )
    DefaultTextField(
        label = getS(R.string.placeholder__last_name),
        value = data.lastName,
        resourceId = "last_name",
        onValueChange = { onUpdate(data.copy(lastName = it)) }
    )
    DefaultTextField(
        label = getS(R.string.field__account_type),
        value = data.accountType,
        resourceId = "account_type",
        onValueChange = { onUpdate(data.copy(accountType = it)) }
    )
    DefaultTextField(
        label = getS(R.string.field__routing_number),
        value = data.routingNumber,
        resourceId = "routing_number",
        onValueChange = { onUpdate(data.copy(routingNumber = it)) }
    )
    DefaultTextField(
        label = getS(R.string.field__account_number),
        value = data.accountNumber,
        resourceId = "account_number",
        onValueChange = { onUpdate(data.copy(accountNumber = it)) }
    )
    DefaultTextField(
        label = getS(R.string.field__swift_code),
        value = data.swiftCode,
        resourceId = "swift_code",
        onValueChange = { onUpdate(data.copy(swiftCode = it)) }
    )
    DefaultTextField(
        label = getS(R.string.field__iban_code),
        value = data.ibanCode,
        resourceId = "iban_code",
        onValueChange = { onUpdate(data.copy(ibanCode = it)) }
    )
    // The PIN uses a password field instead of DefaultTextField and asks for the NumberPassword
    // keyboard. Its horizontal padding is set here in the call.
    C2PasswordField(
        modifier = Modifier.padding(horizontal = C2Theme.paddings.m5),
        label = getS(R.string.field__pin_code),
        value = data.pinCode,
        onValueChange = { onUpdate(data.copy(pinCode = it)) },
        options = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
        resourceId = "pin_code"
    )
    // Adds space below the PIN field before the next section's Header.
    Height(C2Theme.paddings.m5)
}

@Composable
private fun BranchInformation(
    data: BankAccountCipherData,
    onUpdate: (BankAccountCipherData) -> Unit
) {
    Header(getS(R.string.field__section_branch_info))
    DefaultTextField(
        label = getS(R.string.field__bank_branch),
        value = data.bankBranch,
        resourceId = "bank_branch",
        onValueChange = { onUpdate(data.copy(bankBranch = it)) }
    )
    // Asks for the phone keyboard. This does not check the text: whatever the user types is stored
    // as it is.
    DefaultTextField(
        label = getS(R.string.field__bank_contact_number),
        value = data.contactNumber,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
        resourceId = "bank_contact_number",
        onValueChange = { onUpdate(data.copy(contactNumber = it)) }
    )
}

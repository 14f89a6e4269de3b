/*
 * Builds the Compose editing form for a credit card entry as a run of sections: card details,
 * contact information, add-ons and notes. Every field reads from one immutable
 * CreditCardCipherData and, on change, hands onUpdate a copy with just that property replaced. The
 * caller therefore owns the state and must pass the new value back in for an edit to appear on
 * screen.
 */
package com.zalvono.c2.password.core.ui.edit.type

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType

import com.zalvono.c2.composable.layout.C2PasswordField
import com.zalvono.c2.composable.theme.C2Theme
import com.zalvono.c2.composable.util.Height
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.password.core.model.cipher.data.CreditCardCipherData
import com.zalvono.c2.password.core.ui.R
import com.zalvono.c2.password.core.ui.edit.field.CreditCardField
import com.zalvono.c2.password.core.ui.edit.field.DefaultTextField
import com.zalvono.c2.password.core.ui.edit.field.ExpiryDateField
import com.zalvono.c2.password.core.ui.edit.field.NotesField
import com.zalvono.c2.password.core.ui.list.Header

/**
 * Emits its sections side by side with no container of its own, so their placement depends on the
 * caller's parent layout.
 */
@Composable
fun CreditCardCipherEdit(
    data: CreditCardCipherData,
    onUpdate: (CreditCardCipherData) -> Unit
) {
    Details(
        data = data,
        onUpdate = onUpdate
    )

    ContactInformation(
        data = data,
        onUpdate = onUpdate
    )

    // The add-on editor returns a whole new list, which is wrapped back into a copy of the full
    // record.
    AddonCipherEdit(
        addons = data.addons,
        onUpdate = { addons ->
            onUpdate(data.copy(addons = addons))
        }
    )

    NotesField(
        value = data.notes,
        onValueChange = { notes ->
            onUpdate(data.copy(notes = notes))
        }
    )
}

@Composable
private fun Details(
    data: CreditCardCipherData,
    onUpdate: (CreditCardCipherData) -> Unit
) = data.run {
    Header(getS(R.string.field__section_details))
    DefaultTextField(
        label = getS(R.string.field__cardholder_name),
        value = cardholderName,
        resourceId = "cardholder_name",
        maxLength = 64,
        onValueChange = { cardholderName -> onUpdate(data.copy(cardholderName = cardholderName)) }
    )

    CreditCardField(
        modifier = Modifier.padding(horizontal = C2Theme.paddings.m5),
        value = cardNumber,
        onValueChange = { cardNumber -> onUpdate(data.copy(cardNumber = cardNumber)) },
        resourceId = "card_number"
    )

    // Spacing goes between the card number and the row below it; no spacing is added under the
    // cardholder name field.
    Height(C2Theme.paddings.m5)

    Row(
        modifier = Modifier.padding(horizontal = C2Theme.paddings.m5),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.spacedBy(C2Theme.paddings.m5)
    ) {
        // Both row items use weight(1f, fill = false), so each gets at most half the row but may
        // be narrower than its share.
        ExpiryDateField(
            modifier = Modifier.weight(1f, fill = false),
            value = expiryDate,
            onValueChange = { epochMilliSeconds -> onUpdate(data.copy(expiryDate = epochMilliSeconds)) },
            resourceId = "expiry_date"
        )

        // The CVC is masked, capped at 4 characters and requests a numeric password keyboard.
        C2PasswordField(
            modifier = Modifier.weight(1f, fill = false),
            label = getS(R.string.placeholder__cvc_code),
            value = cvcCode,
            onValueChange = { cvcCode -> onUpdate(data.copy(cvcCode = cvcCode)) },
            maxLength = 4,
            options = KeyboardOptions(
                keyboardType = KeyboardType.NumberPassword
            ),
            resourceId = "cvc_code"
        )
    }

    Height(C2Theme.paddings.m5)

    // The PIN uses the same masked numeric keyboard as the CVC, but with a cap of 64 characters
    // instead of 4.
    C2PasswordField(
        modifier = Modifier
            .padding(horizontal = C2Theme.paddings.m5),
        label = getS(R.string.field__pin_code),
        value = pinCode,
        maxLength = 64,
        options = KeyboardOptions(
            keyboardType = KeyboardType.NumberPassword
        ),
        onValueChange = { pin -> onUpdate(data.copy(pinCode = pin)) },
        resourceId = "pin_code"
    )
}

@Composable
private fun ContactInformation(
    data: CreditCardCipherData,
    onUpdate: (CreditCardCipherData) -> Unit
) = data.run {
    Header(getS(R.string.field__section_contact_info))

    DefaultTextField(
        label = getS(R.string.field__bank_contact_number),
        value = bankContactNumber,
        resourceId = "bank_contact_number",
        maxLength = 64,
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Phone
        ),
        onValueChange = { bankContactNumber -> onUpdate(data.copy(bankContactNumber = bankContactNumber)) }
    )

    DefaultTextField(
        label = getS(R.string.field__bank_website),
        value = bankWebsite,
        resourceId = "bank_website",
        maxLength = 1024,
        onValueChange = { bankWebsite -> onUpdate(data.copy(bankWebsite = bankWebsite)) }
    )
}

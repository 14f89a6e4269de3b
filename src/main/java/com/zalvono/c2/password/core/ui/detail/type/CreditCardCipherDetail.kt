/*
 * Renders the read-only view of a credit-card cipher by emitting four groups in a fixed order:
 * card details, bank contact information, addons (given the attachment info and the caller's
 * footer), then notes. The card fields and the bank fields each go to a private composable that
 * takes plain strings from CreditCardCipherData. Each of those composables returns before drawing
 * its header when allBlank holds for its inputs, so an empty group adds no header.
 */
package com.zalvono.c2.password.core.ui.detail.type

import androidx.compose.runtime.Composable
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.password.core.common.allBlank
import com.zalvono.c2.password.core.model.cipher.data.CreditCardCipherData
import com.zalvono.c2.password.core.model.cipher.data.field.CardTypeInfo
import com.zalvono.c2.password.core.model.cipher.data.field.getCardNumberFormatted
import com.zalvono.c2.password.core.ui.R
import com.zalvono.c2.password.core.ui.cipher.getString
import com.zalvono.c2.password.core.ui.detail.item.PasswordItem
import com.zalvono.c2.password.core.ui.detail.item.TextItem
import com.zalvono.c2.password.core.ui.detail.item.UrlItem
import com.zalvono.c2.password.core.ui.list.Header

@Composable
fun CreditCardCipherDetail(
    data: CreditCardCipherData,
    info: AttachmentDownloaderInfo?,
    addonFooter: @Composable () -> Unit
) {
    Details(
        cardholderName = data.cardholderName,
        cardTypeName = CardTypeInfo.from(data.cardType).getString(),
        cardNumber = data.cardNumber,
        cvcCode = data.cvcCode,
        expiryDate = data.expiryDate,
        pinCode = data.pinCode
    )
    ContactInformation(
        bankContactNumber = data.bankContactNumber,
        bankWebsite = data.bankWebsite,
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
    cardholderName: String,
    cardTypeName: String,
    cardNumber: String,
    cvcCode: String,
    expiryDate: String,
    pinCode: String,
) {
    // The early return comes before Header, so an empty card record shows no section title and no
    // rows.
    if (allBlank(cardholderName, cardNumber, cardTypeName, cvcCode, expiryDate, pinCode)) return
    Header(text = getS(R.string.field__section_details))
    TextItem(
        name = getS(R.string.field__cardholder_name),
        content = cardholderName,
        resourceId = "cardholder_name"
    )

    TextItem(
        name = getS(R.string.field__credit_card_type),
        content = cardTypeName,
        resourceId = "card_type"
    )

    // The number is passed through getCardNumberFormatted for display, unlike the other fields,
    // which are shown as stored.
    TextItem(
        name = getS(R.string.field__card_number),
        content = cardNumber.getCardNumberFormatted(),
        masked = true,
        resourceId = "card_number",
        showCopyAction = true,
    )

    TextItem(
        name = getS(R.string.field__expiry_date),
        content = expiryDate,
        masked = true,
        resourceId = "expiry_date"
    )

    // The CVC and PIN use PasswordItem, not TextItem, and only the CVC has a copy action.
    PasswordItem(
        name = getS(R.string.placeholder__cvc_code),
        content = cvcCode,
        resourceId = "cvc_code",
        showCopyAction = true,
    )

    PasswordItem(
        name = getS(R.string.field__pin_code),
        content = pinCode,
        resourceId = "pin_code"
    )
}

@Composable
private fun ContactInformation(
    bankContactNumber: String,
    bankWebsite: String,
) {
    // This is the same guard as in Details: without it, a card with no bank data would still show
    // the bank-information header.
    if (allBlank(bankContactNumber, bankWebsite)) return

    Header(
        text = getS(R.string.field__section_bank_information)
    )

    TextItem(
        name = getS(R.string.field__bank_contact_number),
        content = bankContactNumber,
        resourceId = "bank_contact_number"
    )
    // The website goes through UrlItem, not TextItem, while the contact number stays a TextItem.
    UrlItem(
        name = getS(R.string.field__bank_website),
        content = bankWebsite,
        resourceId = "bank_website"
    )
}

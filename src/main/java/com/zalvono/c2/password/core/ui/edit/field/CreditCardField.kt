/*
 * Card number input that reports only digits and displays them grouped according to the detected
 * card type. CardTypeInfo.parse turns the digits into a card type, which supplies the leading icon
 * and its description. It also returns a spacing format, which CreditCardVisualTransformation
 * applies only to what is drawn.
 */
package com.zalvono.c2.password.core.ui.edit.field

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import com.zalvono.c2.composable.layout.C2Image
import com.zalvono.c2.composable.layout.C2TextField
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.password.core.common.filterDigits
import com.zalvono.c2.password.core.model.cipher.data.field.CardTypeInfo
import com.zalvono.c2.password.core.ui.R
import com.zalvono.c2.password.core.ui.cipher.getIcon
import com.zalvono.c2.password.core.ui.cipher.getString

@Composable
internal fun CreditCardField(
    modifier: Modifier = Modifier,
    value: String,
    resourceId: String,
    onValueChange: (String) -> Unit,
) {
    // Card type detection runs on the filtered digits, so any non-digit characters in value do not
    // affect it.
    val digits = value.filterDigits()
    val (cardType, formatter) = CardTypeInfo.parse(digits)

    // Edits are reduced to digits before onValueChange, so the spaces that are only drawn on
    // screen are never reported back.
    C2TextField(
        modifier = modifier,
        label = getS(R.string.field__card_number),
        value = value,
        onValueChange = { onValueChange(it.filterDigits()) },
        resourceId = resourceId,
        maxLength = 64,
        options = KeyboardOptions(keyboardType = KeyboardType.Number),
        transformation = CreditCardVisualTransformation(formatter),
        leadingIcon = {
            C2Image(
                image = cardType.getIcon(),
                contentDescription = cardType.getString(),
            )
        },
    )
}

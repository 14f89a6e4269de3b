/*
 * Chooses and draws the icon for a cipher, in a 56 dp big variant or a 32 dp normal one. Login
 * data loads the favicon of its first URL and falls back to the category icon. Credit card data
 * picks a card-brand icon by parsing the digits of the card number. Any other data draws its
 * category icon, and the Cipher overload just forwards its data.
 */
package com.zalvono.c2.password.core.ui.cipher

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.zalvono.c2.composable.layout.C2AsyncIcon
import com.zalvono.c2.composable.layout.C2Image
import com.zalvono.c2.composable.util.resourceId
import com.zalvono.c2.password.core.common.filterDigits
import com.zalvono.c2.password.core.model.cipher.Cipher
import com.zalvono.c2.password.core.model.cipher.data.CipherCategory
import com.zalvono.c2.password.core.model.cipher.data.CipherData
import com.zalvono.c2.password.core.model.cipher.data.CreditCardCipherData
import com.zalvono.c2.password.core.model.cipher.data.LoginCipherData
import com.zalvono.c2.password.core.model.cipher.data.field.CardTypeInfo

@Composable
fun CipherIcon(cipher: Cipher, isBig: Boolean = false) {
    CipherIcon(cipher.data, isBig)
}

@Composable
fun CipherIcon(data: CipherData, isBig: Boolean = false) {
    // The login branch is the only one that uses icon, as its fallback; the other branches pick
    // their own icon from isBig.
    val icon = if (isBig) data.category.bigIcon else data.category.icon
    val iconSize = if (isBig) 56.dp else 32.dp
    when (data) {
        is LoginCipherData -> {
            C2AsyncIcon(
                url = data.firstUrl?.faviconUrl,
                fallbackIcon = icon,
                size = iconSize,
            )
        }

        is CreditCardCipherData -> {
            // Non-digit characters such as spaces or dashes are stripped before parsing, and only
            // the first element of the parsed result is used as the card type.
            val type = CardTypeInfo.parse(data.cardNumber.filterDigits()).first
            CreditCardIcon(type, iconSize, isBig)
        }

        else -> {
            CipherCategoryIcon(
                category = data.category,
                iconSize = iconSize,
                isBig = isBig,
            )
        }
    }
}

@Composable
fun CipherCategoryIcon(
    category: CipherCategory,
    iconSize: Dp = 32.dp,
    isBig: Boolean = false,
) {
    val icon = if (isBig) category.bigIcon else category.icon
    C2Image(
        image = icon,
        size = iconSize,
    )
}

@Composable
internal fun CreditCardIcon(
    type: CardTypeInfo,
    iconSize: Dp = 32.dp,
    isBig: Boolean = false,
) {
    val icon = if (isBig) type.bigIcon else type.icon
    val name = type.string
    C2Image(
        image = icon,
        modifier = Modifier.resourceId("credit_card_icon_${type.name}"),
        size = iconSize,
        contentDescription = name,
    )
}

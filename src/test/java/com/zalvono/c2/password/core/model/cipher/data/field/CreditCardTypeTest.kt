/*
 * Checks that CreditCardType.from picks a card type from a number's leading digits, that
 * getCardNumberFormatted groups the digits by the matched type's spacing, and that
 * CardSpacingFormat maps cursor offsets between the raw and the spaced text.
 */
package com.zalvono.c2.password.core.model.cipher.data.field

import org.junit.Assert.assertEquals
import org.junit.Test

class CreditCardTypeTest {
    @Test
    fun numberPrefixPicksTypeAndSpacing() {
        // Separators are ignored; a number starting with 4 is Visa.
        assertEquals(CreditCardType.VISA, CreditCardType.from("4111-1111 1111 1111"))
        assertEquals(CreditCardType.MASTERCARD, CreditCardType.from("2221000000000009"))
        // The narrow 621682805 range is tried before the broad 62 one.
        assertEquals("621682 8050000000000", "6216828050000000000".getCardNumberFormatted())
        assertEquals("6212 3456 7890 1234", "6212345678901234".getCardNumberFormatted())
        assertEquals("3782 822463 10005", "378282246310005".getCardNumberFormatted())
        // A number that matches no known prefix falls back to OTHER instead of failing.
        assertEquals(CreditCardType.OTHER, CreditCardType.from("9999"))

        // Cursor mapping around the spaces of "3782 822463 10005".
        assertEquals(13, CardSpacingFormat._4_6_5.originalToTransformed(11))
        assertEquals(11, CardSpacingFormat._4_6_5.transformedToOriginal(13))
        assertEquals(4, CardSpacingFormat._4_6_5.transformedToOriginal(5))
    }
}

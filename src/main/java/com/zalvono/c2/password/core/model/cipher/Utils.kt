/*
 * Builds display strings for cipher fields, hiding characters behind a bullet.
 */
package com.zalvono.c2.password.core.model.cipher

private const val MASK_CHAR = "•"

/**
 * Blank parts are dropped, so "  Ann " and "" give "Ann" with no stray space.
 */
fun formatFullName(firstName: String, lastName: String): String {
    return listOf(firstName, lastName)
        .map { it.trim() }
        .filter { it.isNotEmpty() }
        .joinToString(" ")
}

/**
 * Non-digits are stripped first, so "4111-1111-1111-1234" gives "4111 •••• 1234". With fewer than
 * eight digits, every digit is masked.
 */
fun formatCardNumber(cardNumber: String): String {
    val number = cardNumber.filter(Char::isDigit)
    if (number.length < 8) {
        return MASK_CHAR.repeat(number.length)
    }
    return number.substring(0, 4) + " " + MASK_CHAR.repeat(
        4
    ) + " " + number.substring(number.length - 4)
}

/**
 * Keeps only the last reveal characters, so "secret".mask(2) gives "••••et". Strings no longer
 * than reveal are fully masked.
 */
fun String.mask(reveal: Int): String {
    return if (this.length <= reveal) {
        MASK_CHAR.repeat(this.length)
    } else {
        val firstMaskedIndex = this.length - reveal
        MASK_CHAR.repeat(firstMaskedIndex) + this.substring(firstMaskedIndex)
    }
}

/*
 * Splits card numbers into digit groups for display and maps cursor positions between the plain
 * and the spaced text. This lets a text field insert spaces while the user types.
 */
package com.zalvono.c2.password.core.model.cipher.data.field

/**
 * How a card number is split into space-separated groups, named after the group lengths: _4_6_5
 * shows "3782 822463 10005". The same boundaries drive the cursor mapping of the card number field.
 */
enum class CardSpacingFormat(private vararg val groups: Int) {
    /**
     * Full lengths are 16, 13, 14, 15 and 19.
     */
    _4_4_4_4(4, 4, 4, 4),
    _4_4_5(4, 4, 5),
    _4_6_4(4, 6, 4),
    _4_6_5(4, 6, 5),
    _6_13(6, 13),
    ;

    // Number of characters a full number of this format has.
    private val length: Int = groups.sum()

    // Positions in the unformatted text after which a space goes: for _4_6_5 these are 4 and 10.
    private val boundaries: List<Int> = groups.toList().runningReduce(Int::plus).dropLast(1)

    /**
     * A space is put at a boundary only when more characters follow it, so a partly typed number
     * has no trailing space. Characters past the last group stay in the last group.
     */
    fun format(cardNumber: CharSequence): String = buildString {
        // Example with _4_6_5 and "3782822": index 4 is a boundary, so a space goes before the
        // fifth character, giving "3782 822".
        cardNumber.forEachIndexed { index, char ->
            if (index in boundaries) append(' ')
            append(char)
        }
    }

    /**
     * Example with _4_6_5: offset 4 stays 4, before the space; offset 5 becomes 6, and offset 11
     * becomes 13.
     */
    fun originalToTransformed(offset: Int): Int = offset + boundaries.count { it < offset }

    // The space before unformatted position b stands at b plus the number of earlier spaces.
    fun transformedToOriginal(offset: Int): Int =
        offset - boundaries.withIndex().count { (index, boundary) -> boundary + index < offset }

    /**
     * Example for getBestFormat: with [_4_4_4_4, _4_6_5] and length 15, _4_4_4_4 (length 16) is
     * picked, because list order wins over the closest fit.
     */
    companion object {
        val DEFAULT = _4_4_4_4

        /**
         * The first format, in the given order, long enough for the number; when none is, the
         * longest one, and DEFAULT for an empty list.
         */
        fun getBestFormat(spacingList: List<CardSpacingFormat>, length: Int): CardSpacingFormat =
            spacingList.firstOrNull { it.length >= length }
                ?: spacingList.maxByOrNull { it.length }
                ?: DEFAULT
    }
}

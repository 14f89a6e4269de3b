/*
 * Maps card-number prefixes to a card brand and its digit-grouping layouts, and picks the layout
 * for a given number. Each brand pairs groups of prefix ranges with candidate spacing formats.
 * parse strips non-digits, walks the brands in declaration order and takes the first range that
 * matches. It then hands that group's formats and the digit count to CardSpacingFormat to choose
 * one. Null or unmatched input falls back to OTHER with the default format.
 */
package com.zalvono.c2.password.core.model.cipher.data.field

import kotlin.collections.listOf
import kotlin.collections.emptyList

internal enum class CardTypeInfo(
    val type: CreditCardType,
    val rangeToFormats: List<Pair<List<CardRange>, List<CardSpacingFormat>>>
) {
    VISA(
        type = CreditCardType.VISA,
        listOf(
            listOf(CardRange("4")) to listOf(CardSpacingFormat._4_4_4_4)
        )
    ),
    MASTERCARD(
        type = CreditCardType.MASTERCARD,
        listOf(
            listOf(
                CardRange("51" to "55"),
                CardRange("2221" to "2720"),
            ) to listOf(CardSpacingFormat._4_4_4_4)
        )
    ),
    JCB(
        type = CreditCardType.JCB,
        listOf(
            listOf(CardRange("3528" to "3589")) to listOf(CardSpacingFormat._4_4_4_4)
        )
    ),
    AMERICAN_EXPRESS(
        type = CreditCardType.AMERICAN_EXPRESS,
        listOf(
            listOf(
                CardRange("34"),
                CardRange("37")
            ) to listOf(CardSpacingFormat._4_6_5)
        )
    ),
    DISCOVER(
        type = CreditCardType.DISCOVER,
        listOf(
            listOf(
                CardRange("60"),
                CardRange("64" to "65")
            ) to listOf(CardSpacingFormat._4_4_4_4)
        )
    ),
    /**
     * The nine-digit prefix group comes before the plain 62 group, so this narrower range is tried
     * first and gets the 6-13 layout.
     */
    UNION_PAY(
        type = CreditCardType.UNION_PAY,
        listOf(
            listOf(
                CardRange("621682805"),
            ) to listOf(CardSpacingFormat._6_13),
            listOf(CardRange("62"), CardRange("81")) to listOf(CardSpacingFormat._4_4_4_4)
        )
    ),
    DINERS_CLUB(
        type = CreditCardType.DINERS_CLUB,
        listOf(
            listOf(
                CardRange("36"),
            ) to listOf(CardSpacingFormat._4_6_4),
            listOf(CardRange("30"), CardRange("38" to "39")) to listOf(CardSpacingFormat._4_4_4_4)
        )
    ),
    MAESTRO(
        type = CreditCardType.MAESTRO,
        listOf(
            listOf(
                CardRange("50"),
                CardRange("56" to "58"),
                CardRange("60" to "69"),
            ) to listOf(
                CardSpacingFormat._4_4_5,
                CardSpacingFormat._4_6_5,
                CardSpacingFormat._4_4_4_4,
            )
        )
    ),
    /**
     * With no ranges, these three entries are never matched by parseSanitized; parse returns OTHER
     * only through its fallback paths.
     */
    ATM(
        type = CreditCardType.ATM,
        emptyList()
    ),
    OTHER(
        type = CreditCardType.OTHER,
        emptyList()
    ),
    UNSPECIFIED(
        type = CreditCardType.UNSPECIFIED,
        emptyList()
    )
    ;

    companion object {
        /**
         * Keyed by each entry's type so from can look it up; a later entry with the same type
         * would replace an earlier one.
         */
        private val typeToInfoMap: Map<CreditCardType, CardTypeInfo> =
            buildMap {
                CardTypeInfo.entries.forEach {
                    put(it.type, it)
                }
            }

        fun parse(cardNumber: CharSequence?): Pair<CardTypeInfo, CardSpacingFormat> {
            if (cardNumber == null) {
                return OTHER to CardSpacingFormat.DEFAULT
            }

            // Keep only the digits before matching against the known ranges
            val sanitized: CharSequence = buildString {
                cardNumber.forEach { char ->
                    if (char.isDigit()) {
                        append(char)
                    }
                }
            }

            return parseSanitized(sanitized)
        }

        private fun parseSanitized(cardNumber: CharSequence): Pair<CardTypeInfo, CardSpacingFormat> {

            // Declaration order decides overlaps: a number matched by both DISCOVER's 60 range and
            // MAESTRO's 60 to 69 range resolves to DISCOVER, and one starting 62 resolves to
            // UNION_PAY before MAESTRO.
            CardTypeInfo.entries.forEach { type ->
                type.rangeToFormats.forEach { (ranges, patterns) ->
                    val range = ranges.firstOrNull { it.match(cardNumber) }
                    if (range != null) {
                        // The length counts digits only, so "4111 1111 1111 1111" is measured as
                        // 16.
                        return type to CardSpacingFormat.getBestFormat(patterns, cardNumber.length)
                    }
                }
            }

            return OTHER to CardSpacingFormat.DEFAULT
        }

        /**
         * The !! throws if no entry has the given type.
         */
        fun from(cardType: CreditCardType): CardTypeInfo = typeToInfoMap[cardType]!!
    }
}

/*
 * Maps card numbers to a card network and formats them with spaces. Each constant holds an ordered
 * list of pairs, each pair being a list of number ranges and the spacing formats allowed for them.
 * `from` picks the first constant, in declaration order, with any range matching the digits.
 * `format` then finds the first matching pair of a constant and uses
 * `CardSpacingFormat.getBestFormat` to choose a layout for the number's length.
 */
package com.zalvono.c2.password.core.model.cipher.data.field

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalvono.c2.password.core.model.cipher.data.field.CardSpacingFormat._4_4_4_4
import com.zalvono.c2.password.core.model.cipher.data.field.CardSpacingFormat._4_4_5
import com.zalvono.c2.password.core.model.cipher.data.field.CardSpacingFormat._4_6_4
import com.zalvono.c2.password.core.model.cipher.data.field.CardSpacingFormat._4_6_5
import com.zalvono.c2.password.core.model.cipher.data.field.CardSpacingFormat._6_13
import java.io.IOException

/**
 * Credit card type is determined by the card number
 */
@JsonClass(generateAdapter = false)
enum class CreditCardType(
    /**
     * List<Pair<RangeList<CardRange>, SpacingFormatList<CardSpacingFormat>>>
     */
    val rangeToFormats: List<Pair<List<CardRange>, List<CardSpacingFormat>>>,
) {
    /**
     * An empty pair list matches nothing, so `format` returns input unchanged and `from` never
     * yields this constant; the same holds for `ATM` and `OTHER`.
     */
    @Json(name = "unspecified")
    UNSPECIFIED(emptyList()),

    @Json(name = "visa")
    VISA(listOf(
        listOf(CardRange("4")) to listOf(_4_4_4_4)
    )),

    @Json(name = "mastercard")
    MASTERCARD(listOf(
        listOf(CardRange("51" to "55"), CardRange("2221" to "2720")) to listOf(_4_4_4_4)
    )),

    @Json(name = "jcb")
    JCB(listOf(
        listOf(CardRange("3528" to "3589")) to listOf(_4_4_4_4)
    )),

    @Json(name = "american-express")
    AMERICAN_EXPRESS(listOf(
        listOf(CardRange("34"), CardRange("37")) to listOf(_4_6_5)
    )),

    @Json(name = "discover")
    DISCOVER(listOf(
        listOf(CardRange("60"), CardRange("64" to "65")) to listOf(_4_4_4_4)
    )),

    /**
     * Pairs are searched in list order, so the longer "621682805" pair is tried before the general
     * "62" pair and gets the `_6_13` layout.
     */
    @Json(name = "union-pay")
    UNION_PAY(listOf(
        listOf(CardRange("621682805")) to listOf(_6_13),
        listOf(CardRange("62"), CardRange("81")) to listOf(_4_4_4_4)
    )),

    @Json(name = "diners-club")
    DINERS_CLUB(listOf(
        listOf(CardRange("36")) to listOf(_4_6_4),
        listOf(CardRange("30"), CardRange("38" to "39")) to listOf(_4_4_4_4)
    )),

    /**
     * This is the only pair with several formats, so `getBestFormat` chooses among them by card
     * number length.
     */
    @Json(name = "maestro")
    MAESTRO(listOf(
        listOf(CardRange("50"), CardRange("56" to "58"), CardRange("60" to "69")) to listOf(_4_4_5, _4_6_5, _4_4_4_4)
    )),

    @Json(name = "atm")
    ATM(emptyList()),

    @Json(name = "other")
    OTHER(emptyList());

    /**
     * Uses the number exactly as given, spaces included, for range matching and length, unlike
     * `from`. If no pair matches, it returns the input unchanged.
     */
    fun format(cardNumber: String): String {
        // match CreditCardType
        val matchingRangeAndFormats = rangeToFormats.find { (ranges, _) ->
            ranges.any { it.match(cardNumber) }
        } ?: return cardNumber

        // match format
        return CardSpacingFormat
            .getBestFormat(
                spacingList = matchingRangeAndFormats.second,
                length = cardNumber.length,
            ).format(cardNumber)
    }

    companion object {
        /**
         * @param cardNumber non-digit characters are ignored
         * @return if this is an invalid creditCardNumber, assign it to [OTHER]
         * @throws IOException
         */
        @Throws(IOException::class)
        fun from(cardNumber: String): CreditCardType {
            // `from` strips spaces and any other non-digits before matching, so "4111 1111" is
            // tested as "41111111".
            val willBeNumber = cardNumber.filter { it.isDigit() }
            // `entries` keeps declaration order, so overlapping ranges resolve to the earlier
            // constant; for example, a number matched by both `DISCOVER` "60" and `MAESTRO` "60"
            // to "69" becomes `DISCOVER`.
            return CreditCardType.entries.find { type ->
                type.rangeToFormats.any { (ranges, _) ->
                    ranges.any { it.match(willBeNumber) }
                }
            } ?: OTHER
        }
    }
}

/*
 * Tests whether a card number falls within a prefix or an inclusive range of prefixes, comparing
 * characters only over the shorter of the two lengths.
 */
package com.zalvono.c2.password.core.model.cipher.data.field

class CardRange private constructor(
  private val lower: String,
  private val upper: String
) {
  /**
   * This runs for every constructor; the single-prefix form always passes, because equal bounds
   * count as greater or equal.
   */
  init {
    require(isGreaterOrEqual(upper, lower)) { "lower bound must not be greater than upper bound" }
  }

  constructor(prefix: String) : this(prefix, prefix)

  /**
   * Padding gives both bounds the same length: ("34", "370") becomes lower "340" and upper "370".
   */
  constructor(range: Pair<String, String>) : this(
    lower = range.first.padEnd(range.second.length, '0'),
    upper = range.second.padEnd(range.first.length, '9'),
  )

  /**
   * With bounds "340" and "370", "3456" matches since 345 lies between them, but "3712" fails
   * since 371 exceeds 370. A number shorter than lower fails outright.
   */
  fun match(cardNumber: CharSequence): Boolean {
      return cardNumber.length >= lower.length &&
        isGreaterOrEqual(cardNumber, lower) && isGreaterOrEqual(upper, cardNumber)
  }

  // Compares only the common prefix; an equal prefix counts as greater or equal.
  private fun isGreaterOrEqual(subject: CharSequence, other: CharSequence): Boolean {
    val minLength = minOf(subject.length, other.length)
    subject.indices.take(minLength).forEach { i ->
      if (subject[i] > other[i]) return true
      if (subject[i] < other[i]) return false
    }
    return true
  }
}

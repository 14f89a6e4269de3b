/*
 * Scores how well a cipher's linked URLs match a page URL and orders autofill ciphers by that
 * score. Each LinkedUrl scores by its rule, a list keeps its best score, and sortedWithRank pairs
 * every cipher with that score before sorting.
 */
package com.priridor.c2.password.core.domain.cipher.rank

import com.zalvono.c2.password.core.common.AlphanumericComparator
import com.zalvono.c2.password.core.common.getHost
import com.zalvono.c2.password.core.common.getTldPlusOne
import com.zalvono.c2.password.core.model.cipher.data.field.LinkedUrl
import com.zalvono.c2.password.core.model.cipher.data.field.LinkedUrlMatchRule
import com.zalvono.c2.password.data.autofillcipher.model.AutofillCipher

fun LinkedUrl.matchScore(url: String, sharedCredentials: Set<String>): Int {
    return when (matchRule) {
        // Only the hosts returned by getHost are compared; equal hosts score 3, the highest score.
        LinkedUrlMatchRule.EXACT -> if (getHost(value) == getHost(url)) 3 else 0
        LinkedUrlMatchRule.TLD_PLUS_ONE -> {
            val domain = getTldPlusOne(value)
            when {
                domain == getTldPlusOne(url) -> 2
                // A shared domain earns 1 only when it differs from the URL's domain, since the
                // equality branch is checked first.
                sharedCredentials.contains(domain) -> 1
                else -> 0
            }
        }
        LinkedUrlMatchRule.NEVER -> 0
    }
}

fun List<LinkedUrl>.matchScore(url: String, sharedCredentials: Set<String>): Int {
    // An empty list scores 0; scores 0, 2 and 1 give 2.
    return this
        .maxOfOrNull { it.matchScore(url, sharedCredentials) } ?: 0
}

fun Collection<AutofillCipher>.sortedWithRank(
    url: String,
    sharedCredentials: Set<String>,
): List<Pair<AutofillCipher, Int>> {
    return asSequence()
        .map { it to it.urls.matchScore(url, sharedCredentials) }
        // Highest score first, then by name in alphanumeric order
        .sortedWith(compareByDescending<Pair<AutofillCipher, Int>> { it.second }.thenComparator { o1, o2 ->
            AlphanumericComparator().compare(
                o1.first.name,
                o2.first.name
            )
        })
        .toList()
}

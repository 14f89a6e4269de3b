/*
 * Renders autofill search results: an empty-state message when nothing matched, otherwise a lazy
 * list with a header row followed by one row per cipher, whose click hands that cipher to the
 * caller.
 */
package com.zalvono.c2.password.feature.autofillsearch.ui

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.password.core.ui.R
import com.zalvono.c2.password.core.ui.page.NoItems
import com.zalvono.c2.password.data.autofillcipher.model.AutofillCipher

@Composable
fun Search(
    filteredCiphers: List<AutofillCipher>,
    onClickCipher: (cipher: AutofillCipher) -> Unit
) {
    if (filteredCiphers.isEmpty()) {
        NoItems(
            text = getS(R.string.description__no_result_found)
        )
    } else {
        LazyColumn {
            // The header is a lazy item, so it scrolls away with the results rather than staying
            // fixed.
            item(content = searchResultsHeader)

            itemsIndexed(filteredCiphers) { _, vault ->
                AutofillListItem(
                    cipher = vault,
                    onClick = {
                        onClickCipher(vault)
                    }
                )
            }
        }
    }
}

/*
 * Renders autofill ciphers as one scrolling list with up to two sections, suggestions first and
 * then the others. Each section is a header followed by one row per cipher. Every row tap goes
 * back through the shared onClickCipher callback, and both sections share one LazyColumn so they
 * scroll together.
 */
package com.zalvono.c2.password.feature.autofillsearch.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zalvono.c2.composable.theme.C2Theme
import com.zalvono.c2.password.data.autofillcipher.model.AutofillCipher
import com.zalvono.c2.password.feature.autofillsearch.R

/**
 * Keeps no state of its own, so the caller owns both lists. If both are empty, nothing is emitted,
 * not even a header.
 */
@Composable
fun Suggestions(suggestions: List<AutofillCipher>, others: List<AutofillCipher>, onClickCipher: (AutofillCipher) -> Unit) {
    LazyColumn {
        // Suggestions list ---------------------------------------------------------------------------------------------------------------------
        if (suggestions.isNotEmpty()) {
            // The header is emitted only inside the non-empty check, so an empty suggestions list
            // hides its title too.
            item {
                Text(
                    text = stringResource(id = R.string.title_suggestions_by_filter),
                    modifier = Modifier.padding(
                        top = 16.dp,
                        start = 16.dp,
                        end = 16.dp,
                        bottom = 8.dp
                    ),
                    style = C2Theme.typography.LF8,
                    color = C2Theme.colors.LC2
                )
            }

            // The index is ignored. Each row's lambda captures its own cipher, so a tap reports
            // exactly that item.
            itemsIndexed(suggestions) { _, cipher ->
                AutofillListItem(
                    cipher = cipher,
                    onClick = { onClickCipher(cipher)}
                )
            }
        }

        // Other list ---------------------------------------------------------------------------------------------------------------------
        if (others.isNotEmpty()) {
            // The 20dp top padding applies even when the suggestions section is absent and this
            // header comes first.
            item {
                Text(
                    text = stringResource(id = R.string.title_suggestions_all),
                    modifier = Modifier.padding(
                        top = 20.dp,
                        start = 16.dp,
                        end = 16.dp,
                        bottom = 8.dp
                    ),
                    style = C2Theme.typography.LF8,
                    color = C2Theme.colors.LC2
                )
            }

            // Nothing removes duplicates, so a cipher passed in both lists shows twice.
            itemsIndexed(others) { _, cipher ->
                AutofillListItem(
                    cipher = cipher,
                    onClick = { onClickCipher(cipher)}
                )
            }
        }
    }
}

/*
 * Shows a searchable list of every CountryInfo entry whose display name matches the typed keyword.
 * It reports the tapped country, or null on dismissal, through a single callback.
 */
package com.zalvono.c2.password.core.ui.edit.dialog

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier

import com.zalvono.c2.composable.layout.C2Dialog
import com.zalvono.c2.composable.layout.C2Scaffold
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.password.core.model.cipher.data.field.CountryInfo
import com.zalvono.c2.password.core.ui.R
import com.zalvono.c2.password.core.ui.bar.SearchBar
import com.zalvono.c2.password.core.ui.list.SelectListItem

/**
 * selectedCountry only marks a row as selected and is never passed back, so backing out or
 * dismissing yields null even when a country was already chosen.
 */
@Composable
internal fun CountrySelectDialog(
    selectedCountry: CountryInfo?,
    onDismissRequest: (CountryInfo?) -> Unit
) {
    // rememberSaveable keeps the typed keyword across configuration changes, and it starts blank.
    var searchKeyword by rememberSaveable { mutableStateOf("") }

    C2Dialog(
        onDismissRequest = { onDismissRequest(null) }
    ) {
        C2Scaffold(
            title = getS(R.string.field__nationality),
            onBack = { onDismissRequest(null) }
        ) {
            LazyColumn {
                item {
                    SearchBar(
                        value = searchKeyword,
                        onValueChange = { searchKeyword = it }
                    )
                }

                // Each keystroke recomposes this content and re-runs the filter, which is a
                // case-insensitive substring test: for example, "land" matches a display name
                // containing "Land".
                val countries =
                    CountryInfo.entries.filter { it.displayName.contains(searchKeyword, true) }

                // The index is ignored. The selected flag uses equality with selectedCountry, so a
                // null selection highlights no row.
                itemsIndexed(countries) { _, country ->
                    SelectListItem(
                        modifier = Modifier.animateItemPlacement(),
                        name = country.displayName,
                        selected = country == selectedCountry,
                        onSelect = { onDismissRequest(country) }
                    )
                }
            }
        }
    }
}

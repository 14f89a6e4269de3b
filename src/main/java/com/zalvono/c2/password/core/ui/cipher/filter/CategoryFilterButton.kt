/*
 * Shows a category filter button that opens a bottom sheet for choosing one cipher category.
 * Choices edit a local draft filter, not the caller's config. The sheet's count previews how many
 * ciphers the draft would leave. Confirm passes the draft to onChange. Clear passes a default
 * CategoryFilter. Both then close the sheet.
 */
package com.zalvono.c2.password.core.ui.cipher.filter

import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.zalvono.c2.composable.layout.BottomSheetDialogState
import com.zalvono.c2.composable.layout.C2FilterButton
import com.zalvono.c2.composable.layout.C2RadioButton
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.composable.util.resourceId
import com.zalvono.c2.password.core.model.cipher.Cipher
import com.zalvono.c2.password.core.model.cipher.data.CipherCategory
import com.zalvono.c2.password.core.ui.R
import com.zalvono.c2.password.core.ui.cipher.CipherCategoryIcon
import com.zalvono.c2.password.core.ui.cipher.CipherListConfig
import com.zalvono.c2.password.core.ui.cipher.getString
import com.zalvono.c2.password.core.ui.cipher.filter.base.FilterBottomSheet
import com.zalvono.c2.password.core.ui.cipher.filter.base.FilterItem

@Composable
fun CategoryFilterButton(
    ciphers: List<Cipher>,
    config: CipherListConfig,
    onChange: (CipherListConfig.CategoryFilter) -> Unit,
) {
    // The same dialog state is used three ways: the button's onClick opens it, and both sheet
    // callbacks close it.
    val state = remember { BottomSheetDialogState() }

    // Draft selection that starts as a default filter; it is only synced to config.categoryFilter
    // once the sheet content runs its LaunchedEffect.
    var filter by remember { mutableStateOf(CipherListConfig.CategoryFilter()) }
    // Applies the caller's whole config with only the category filter swapped for the draft, so
    // the count reflects the other active filters too; it recomputes whenever ciphers, config or
    // the draft change.
    val count = remember(ciphers, config, filter) {
        config.copy(categoryFilter = filter).configure(ciphers).size
    }

    // Labels the button with the applied category, not the draft, and falls back to the generic
    // category string when none is set.
    C2FilterButton(
        modifier = Modifier.widthIn(max = 124.dp),
        text = config.categoryFilter.category?.getString() ?: R.string.category__category.getS(),
        selected = config.categoryFilter.category != null,
        resourceId = "category_filter",
        onClick = state::open
    )

    // Lists only categories that occur in ciphers, ordered by their CipherCategory declaration
    // position; for example, categories at positions 3 and 0 display as 0, then 3.
    val categoriesToShow = remember(ciphers, config) {
        ciphers.groupBy { it.category }.filterValues { it.isNotEmpty() }.keys.sortedWith(
            compareBy { CipherCategory.entries.indexOf(it) }
        )
    }

    FilterBottomSheet(
        dialogState = state,
        title = R.string.category__category.getS(),
        count = count,
        isModified = filter.canClear,
        isClearEnabled = filter.canClear,
        onConfirm = {
            onChange(filter)
            state.close()
        },
        onClear = {
            onChange(CipherListConfig.CategoryFilter())
            state.close()
        }
    ) {
        // Keyed on Unit, so it copies the applied filter into the draft once each time this
        // content enters composition, discarding any unconfirmed earlier choice.
        LaunchedEffect(Unit) {
            filter = config.categoryFilter
        }

        LazyColumn {
            itemsIndexed(
                items = categoriesToShow
            ) { _, category ->
                FilterItem(
                    modifier = Modifier.resourceId("filter_bottom_sheet_category_${category.name}"),
                    leading = { CipherCategoryIcon(category) },
                    text = category.getString(),
                    onClick = { filter = filter.copy(category = category) },
                    trailing = {
                        val checked = category == filter.category
                        C2RadioButton(
                            onClick = { filter = filter.copy(category = category) },
                            selected = checked
                        )
                    }
                )
            }
        }
    }
}

/*
 * Shows a tag filter chip for a cipher list, plus a bottom sheet where the user can pick untagged
 * items, favorites and individual tags. The chip's label follows the committed filter in config.
 * The sheet edits a local draft that is copied from config when the sheet content is composed. It
 * shows a live result count for the draft, and only Confirm passes the draft to onChange, while
 * Clear sends an empty TagFilter. TagSearch reports keyword and focus changes upward, and the
 * keyword narrows the tag list.
 */
package com.zalvono.c2.password.core.ui.cipher.filter

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.zalvono.c2.composable.layout.BottomSheetDialogState
import com.zalvono.c2.composable.layout.C2BasicTextField
import com.zalvono.c2.composable.layout.C2Checkbox
import com.zalvono.c2.composable.layout.C2Divider
import com.zalvono.c2.composable.layout.C2FilterButton
import com.zalvono.c2.composable.layout.C2IconButton
import com.zalvono.c2.composable.layout.C2Icon
import com.zalvono.c2.composable.theme.C2Theme
import com.zalvono.c2.composable.util.Height
import com.zalvono.c2.composable.util.chainIf
import com.zalvono.c2.composable.util.getP
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.composable.util.resourceId
import com.zalvono.c2.password.core.model.cipher.Cipher
import com.zalvono.c2.password.core.ui.R
import com.zalvono.c2.password.core.ui.cipher.CipherListConfig
import com.zalvono.c2.password.core.ui.cipher.getComparator
import com.zalvono.c2.password.core.ui.cipher.filter.base.FilterBottomSheet
import com.zalvono.c2.password.core.ui.cipher.filter.base.FilterItem
import com.zalvono.c2.password.core.ui.tag.TagIcon
import com.zalvono.c2.password.data.password.tag.model.Tag

@Composable
fun TagFilterButton(
    tags: Map<String, Tag>,
    ciphers: List<Cipher>,
    config: CipherListConfig,
    onChange: (updated: CipherListConfig.TagFilter) -> Unit
) {
    val sheetState = remember { BottomSheetDialogState() }
    var searchHasFocus by remember { mutableStateOf(false) }
    var searchKeyword by rememberSaveable { mutableStateOf("") }

    // Draft being edited inside the sheet, separate from config.tagFilter until the user confirms.
    var currentFilter by remember { mutableStateOf(CipherListConfig.TagFilter()) }
    // Runs configure with only the tag filter swapped for the draft, so the other settings in
    // config still apply. It recomputes whenever the ciphers, config or draft change.
    val count = remember(ciphers, config, currentFilter) {
        config.copy(tagFilter = currentFilter).configure(ciphers).size
    }
    // When the committed filter cannot be cleared, the chip shows the generic tag field name, not
    // a list of selections.
    val text = if (!config.tagFilter.canClear) {
        getS(R.string.field__tag)
    } else {
        // The untagged label comes first, then the favorite label, then the selected tags sorted
        // by the tag comparator. Ids in tagIds that have no entry in tags are dropped, so a
        // selection of untagged plus a tag named Work reads as the untagged label followed by ",
        // Work".
        val tagList = listOfNotNull(
            getS(R.string.category__untagged_items).takeIf { config.tagFilter.untagged },
            getS(R.string.category__favorite).takeIf { config.tagFilter.favorite }
        ) + tags.values.filter { it.id in config.tagFilter.tagIds }
            .sortedWith(Tag.getComparator())
            .map { it.name }
        tagList.joinToString(", ")
    }

    // The width cap keeps a long joined label from stretching the chip past 300dp.
    C2FilterButton(
        modifier = Modifier.widthIn(max = 300.dp),
        text = text,
        selected = config.tagFilter.canClear,
        resourceId = "tag_filter",
        onClick = remember(sheetState) { { sheetState.open() } }
    )

    FilterBottomSheet(
        dialogState = sheetState,
        title = getS(R.string.field__tag),
        count = count,
        onConfirm = remember(onChange, sheetState) {
            {
                onChange(currentFilter)
                sheetState.close()
            }
        },
        onClear = remember(onChange, sheetState) {
            {
                onChange(CipherListConfig.TagFilter())
                sheetState.close()
            }
        },
        isModified = currentFilter.canClear,
        isClearEnabled = currentFilter.canClear
    ) {
        // Runs once each time this content enters composition and copies the committed filter into
        // the draft, replacing edits that were never confirmed.
        LaunchedEffect(Unit) {
            currentFilter = config.tagFilter
        }
        // Matching is a case-insensitive substring test, so an empty keyword keeps every tag.
        // Because false sorts before true, prefix matches come first: for "wo", Work is listed
        // before Homework, and ties fall back to the tag comparator.
        val filteredTags = remember(tags, searchKeyword) {
            tags.values.filter { it.name.contains(searchKeyword, ignoreCase = true) }
                // Tags starting with the keyword come first
                .sortedWith(
                    compareBy<Tag> { !it.name.startsWith(searchKeyword, ignoreCase = true) }
                        .then(Tag.getComparator())
                )
        }

        // While the search field has focus, the column grows to the full available height.
        Column(
            modifier = Modifier
                .chainIf(searchHasFocus) { fillMaxHeight() }
        ) {
            TagSearch(
                modifier = Modifier.padding(horizontal = 24.dp),
                keyword = searchKeyword,
                placeholder = getS(R.string.placeholder__search),
                onValueChange = { updated: String -> searchKeyword = updated },
                onFocusChange = remember { { updated: Boolean -> searchHasFocus = updated } }
            )
            C2Divider(horizontalPadding = 24.dp)
            Height(12.dp)
            LazyColumn {
                // The untagged and favorite rows appear only when no keyword is entered; the
                // search never filters them.
                if (searchKeyword.isEmpty()) {
                    item(key = "untagged") {
                        // Tapping the row toggles the flag, while the checkbox sets the exact
                        // value it reports. Both lambdas read the state when called, so remember
                        // needs no keys.
                        FilterItem(
                            modifier = Modifier.animateItem().resourceId("filter_bottom_sheet_tag_untagged"),
                            text = getS(R.string.category__untagged_items),
                            onClick = remember { { currentFilter = currentFilter.let { it.copy(untagged = !it.untagged) } }
                            }
                        ) {
                            C2Checkbox(
                                checked = currentFilter.untagged,
                                onCheckedChange = remember { { updated: Boolean -> currentFilter = currentFilter.copy(untagged = updated) } }
                            )
                        }
                    }
                    item(key = "favorite") {
                        FilterItem(
                            modifier = Modifier.animateItem().resourceId("filter_bottom_sheet_tag_favorite"),
                            text = getS(R.string.category__favorite),
                            onClick = remember { { currentFilter = currentFilter.let { it.copy(favorite = !it.favorite) } }
                            }
                        ) {
                            C2Checkbox(
                                checked = currentFilter.favorite,
                                onCheckedChange = remember { { updated: Boolean -> currentFilter = currentFilter.copy(favorite = updated) } }
                            )
                        }
                    }
                }
                // Keying rows by tag id lets animateItem follow each row as the search reorders
                // the list.
                itemsIndexed(filteredTags, key = { _, item -> item.id }) { _, item ->
                    fun onClick() {
                        // Toggles membership: with tagIds {a}, a click on b gives {a, b}, and a
                        // later click on a gives {b}.
                        currentFilter = currentFilter.let {
                            it.copy(tagIds = if (item.id in it.tagIds) it.tagIds - item.id else it.tagIds + item.id)
                        }
                    }

                    FilterItem(
                        modifier = Modifier.animateItem().resourceId("filter_bottom_sheet_tag_${item.id}"),
                        leading = { TagIcon(tag = item) },
                        text = item.name,
                        onClick = remember(item) { ::onClick }
                    ) {
                        C2Checkbox(
                            checked = currentFilter.let { item.id in it.tagIds },
                            onCheckedChange = remember(item) { { _: Boolean -> onClick() } }
                        )
                    }
                }
            }
        }
    }
}

/**
 * Search row with an icon, a text field that takes the remaining width, and an optional clear
 * button. It keeps no state of its own: the caller owns the keyword and updates it through
 * onValueChange.
 */
@Composable
private fun TagSearch(
    modifier: Modifier = Modifier,
    keyword: String,
    placeholder: String,
    onValueChange: (String) -> Unit,
    onFocusChange: (Boolean) -> Unit = {}
) {
    Row(
        modifier = modifier.padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        C2Icon(
            icon = R.drawable.dig_icn_search.getP(),
            tint = C2Theme.colors.LC7,
        )
        C2BasicTextField(
            modifier = Modifier
                .padding(horizontal = C2Theme.paddings.m5)
                .weight(1f),
            value = keyword,
            onValueChange = onValueChange,
            placeholder = placeholder,
            onFocusChanged = onFocusChange
        )
        // Clearing sends an empty string through the same onValueChange, so the caller resets the
        // keyword just as if the user had typed.
        if (keyword.isNotEmpty()) {
            C2IconButton(
                icon = R.drawable.dig_icn_clear.getP(),
                tint = C2Theme.colors.LC7,
                onClick = remember(onValueChange) { { onValueChange("") } },
                contentDescription = "Clear",
                resourceId = "clear"
            )
        }
    }
}

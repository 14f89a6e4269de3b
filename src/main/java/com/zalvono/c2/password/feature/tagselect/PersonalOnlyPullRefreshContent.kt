/*
 * Renders the personal-tag picker: a search bar sits above a pull-to-refresh list that shows an
 * empty placeholder, the given tags with their selection state, and a row for creating a new tag.
 * The caller owns the keyword state and the displayTags list, and this function writes each search
 * edit back into the keyword. Taps go out through onToggle, with a tag id, and through onCreate.
 */
package com.zalvono.c2.password.feature.tagselect

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.password.core.ui.R
import com.zalvono.c2.password.core.ui.bar.SearchBar
import com.zalvono.c2.password.data.password.tag.model.PersonalTag

@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun PersonalOnlyPullRefreshContent(
    pullRefreshState: PullRefreshState,
    only: TagSelectUiState.PersonalOnly,
    searchKeywordState: MutableState<String>,
    displayTags: List<PersonalTag>,
    onToggle: (String) -> Unit,
    onCreate: (String) -> Unit,
    focusManager: FocusManager,
) {
    // True when the keyword is non-empty and matches no existing tag name, so a new tag can be created
    val isInvalidSearchText = searchKeywordState.value.isNotEmpty() && only.tags.map { it.name }.contains(searchKeywordState.value).not()

    Column {
        SearchBar(
            searchKeywordState.value,
            getS(R.string.placeholder__search_or_create_tag),
            64,
            { searchKeywordState.value = it },
        )
        // Holds the list's measured height in pixels, set on every layout pass; it starts at 0, so
        // the first frame gives the placeholder 0 dp.
        var headerHeight by remember { mutableIntStateOf(0) }
        val headerHeightDp = with(LocalDensity.current) { headerHeight.toDp() }

        // Scrollable content
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .pullRefresh(pullRefreshState)
                .onGloballyPositioned { coords -> headerHeight = coords.size.height },
        ) {
            // The placeholder appears only when there are no tags and the keyword is empty; a
            // typed keyword never shows it.
            if (displayTags.isEmpty() && isInvalidSearchText.not() && searchKeywordState.value.isEmpty()) {
                item(key = "empty") {
                    with(PersonalOnlyNoItems(headerHeightDp)) { this@item.invoke() }
                }
            }

            // Items are keyed by tag.id, so ids must be unique within displayTags, because Compose
            // rejects duplicate keys.
            itemsIndexed(
                items = displayTags,
                key = { _, tag -> tag.id },
            ) { _, tag ->
                val isSelected = tag.id in only.selectedIds
                TagItem(
                    tag = tag,
                    isSelected = isSelected,
                    onToggle = { onToggle(tag.id) },
                )
            }

            // This is an exact, case-sensitive check against all of only.tags: with tags "Work"
            // and "Home", the keyword "work" still shows this row.
            if (isInvalidSearchText) {
                item {
                    // CreateNewTagItem returns a composable lambda, and the trailing () invokes it
                    // in this item.
                    CreateNewTagItem(
                        onCreate = onCreate,
                        searchKeyword = searchKeywordState,
                        focusManager = focusManager,
                    )()
                }
            }
        }
    }
}

/*
 * Draws the tag selection screen: a search bar whose text also serves as a new tag's name, three
 * tabs driven by the nullable isShared state, and a pull-to-refresh lazy list of tags. The keyword
 * and tab values are MutableStates passed in by the caller, so writes here reach the caller's
 * state and cause recomposition. displayTags is shown as given, while the keyword is only checked
 * against tagSelectAll.tags to decide whether a create row appears. The list shows a placeholder
 * when there is nothing to show or create. Otherwise it shows the tags, then the create row;
 * selection and creation are handed back through onToggle and onCreate.
 */
package com.zalvono.c2.password.feature.tagselect

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

import com.zalvono.c2.composable.layout.C2Divider
import com.zalvono.c2.composable.layout.C2Tab
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.password.core.ui.R
import com.zalvono.c2.password.core.ui.bar.SearchBar
import com.zalvono.c2.password.core.ui.page.NoItems
import com.zalvono.c2.password.data.password.tag.model.PersonalTag
import com.zalvono.c2.password.data.password.tag.model.SharedTag
import com.zalvono.c2.password.data.password.tag.model.Tag

internal class TagSelectAllContent(
    private val isShared: MutableState<Boolean?>,
    private val tagSelectAll: TagSelectUiState.All,
    private val searchKeyword: MutableState<String>,
    private val displayTags: List<Tag>,
    private val onToggle: (String) -> Unit,
    private val onCreate: (String, Boolean) -> Unit,
    private val focusManager: FocusManager
) {
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    operator fun invoke(pullRefreshState: PullRefreshState) {
        // Read once so the remember key, the filter and all three tab selections use the same
        // value within one composition.
        val isSharedValue = isShared.value
        // Names of the tags the keyword is checked against; personal tags unless shared tags are selected
        val filterTags: List<String> = remember(isSharedValue, tagSelectAll.tags) {
            when (isSharedValue) {
                true -> {
                    tagSelectAll.tags.filterIsInstance<SharedTag>().map { it.name }
                }
                // The All tab (null) checks against personal names too, so on All a keyword that
                // matches only a shared tag still counts as creatable.
                false, null -> {
                    tagSelectAll.tags.filterIsInstance<PersonalTag>().map { it.name }
                }
            }
        }
        // An exact, case-sensitive match. With personal tag "Work", the keyword "work" is
        // creatable but "Work" is not. An empty keyword is never creatable.
        val isCreatable = searchKeyword.value.isNotEmpty() && !filterTags.contains(searchKeyword.value)

        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            SearchBar(
                value = searchKeyword.value,
                placeholder = getS(R.string.placeholder__search_or_create_tag),
                maxLength = 64,
                onValueChange = { tag ->
                    searchKeyword.value = tag
                },
            )

            Row(
                modifier = Modifier
                    .padding(horizontal = 6.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The tabs map onto isShared: null means All, false means personal and true means
                // shared.
                C2Tab(
                    selected = (isSharedValue == null),
                    text = getS(R.string.category__all),
                    onClick = {
                        isShared.value = null
                    },
                    resourceId = "all"
                )
                C2Tab(
                    selected = (isSharedValue == false),
                    text = getS(R.string.tag_type__personal_tag),
                    onClick = {
                        isShared.value = false
                    },
                    resourceId = "personal_tags"
                )
                C2Tab(
                    selected = (isSharedValue == true),
                    text = getS(R.string.tag_type__global_tag),
                    onClick = {
                        isShared.value = true
                    },
                    resourceId = "global_tags"
                )
            }
            C2Divider()

            val density = LocalDensity.current
            // The list's measured height in pixels, starting at 0. The placeholder therefore has
            // zero height until onGloballyPositioned reports a size and the changed state
            // recomposes.
            var height by remember { mutableIntStateOf(0) }
            // Converts the pixel height to Dp so the placeholder can be made as tall as the list.
            val noItemsHeight = with(density) { height.toDp() }

            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .pullRefresh(pullRefreshState)
                    .onGloballyPositioned { coordinates ->
                        height = coordinates.size.height
                    },
            ) {
                // The placeholder appears only when no tags are shown and no create row will
                // follow. For example, empty displayTags with the keyword "new" shows just the
                // create row.
                if (displayTags.isEmpty() && !isCreatable) {
                    item(key = "empty") {
                        NoItems(modifier = Modifier.height(noItemsHeight))
                    }
                }

                // Items are keyed by tag id, so ids must be unique within displayTags, because
                // LazyColumn rejects duplicate keys.
                itemsIndexed(
                    items = displayTags,
                    key = { _, tag -> tag.id }
                ) { _, tag ->
                    // Selection and toggling go by tag id, as the view model keeps them
                    TagItem(
                        tag = tag,
                        isSelected = tagSelectAll.selectedIds.contains(tag.id),
                        onToggle = { onToggle(tag.id) }
                    )
                }

                if (isCreatable) {
                    item {
                        // Creates from the keyword in the current tab's kind, then clears the
                        // keyword and the focus
                        CreateNewTagItem(
                            onCreate = { onCreate(it, isShared.value == true) },
                            searchKeyword = searchKeyword,
                            focusManager = focusManager,
                        )()
                    }
                }
            }
        }
    }
}

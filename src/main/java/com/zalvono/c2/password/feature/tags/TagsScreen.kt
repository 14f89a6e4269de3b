/*
 * Shows the tag management list. TagsRoute gets a TagsViewModel from Koin, collects its UI state
 * and refresh state, and passes them to TagsScreen along with navigation callbacks and the view
 * model's delete and refresh. TagsScreen keeps a search keyword and a three-way type filter in
 * saveable state. It filters tags by name first, then by SharedTag or PersonalTag, and shows the
 * result in a pull-to-refresh lazy list. Creating a tag, typing a search, or arriving with a
 * created tag id each clear the type filter, so a newly made tag is not hidden by it.
 */
package com.zalvono.c2.password.feature.tags

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Scaffold
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.priridor.c2.password.core.domain.tag.SharedTagPermission
import com.zalvono.c2.composable.layout.C2AppBar
import com.zalvono.c2.composable.layout.C2AppBarAction
import com.zalvono.c2.composable.layout.C2BackButton
import com.zalvono.c2.composable.layout.C2Divider
import com.zalvono.c2.composable.layout.C2PullRefreshAnchor
import com.zalvono.c2.composable.layout.C2Tab
import com.zalvono.c2.composable.theme.C2Theme
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.password.core.ui.R
import com.zalvono.c2.password.core.ui.bar.SearchBar
import com.zalvono.c2.password.core.ui.page.NoItems
import com.zalvono.c2.password.core.ui.tag.TagListItem
import com.zalvono.c2.password.core.ui.util.ActionState
import com.zalvono.c2.password.data.password.tag.model.PersonalTag
import com.zalvono.c2.password.data.password.tag.model.SharedTag
import com.zalvono.c2.password.data.password.tag.model.Tag
import com.zalvono.c2.password.feature.tags.model.TagInfo

import org.koin.compose.viewmodel.koinViewModel

@Composable
fun TagsRoute(
    createdTagId: String?,
    onNavigateToTagEditForCreate: (isShared: Boolean) -> Unit,
    onNavigateToTagEditForEdit: (tagId: String) -> Unit,
    onBack: () -> Unit
) {
    // Both flows are collected with collectAsStateWithLifecycle, so collection pauses while the
    // lifecycle is below STARTED and the screen keeps the last values it received.
    val viewModel = koinViewModel<TagsViewModel>()
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val refreshState by viewModel.refreshState.collectAsStateWithLifecycle()

    // Delete and refresh go straight to the view model as method references. Create and edit only
    // navigate; tag editing itself happens on the edit destination.
    TagsScreen(
        createdTagId = createdTagId,
        uiState = uiState,
        refreshState = refreshState,
        onCreate = onNavigateToTagEditForCreate,
        onEdit = onNavigateToTagEditForEdit,
        onRemove = viewModel::delete,
        onRefresh = viewModel::refresh,
        onBack = onBack
    )
}

@Composable
private fun TagsScreen(
    createdTagId: String?,
    uiState: TagsUiState,
    refreshState: ActionState<Unit>,
    onCreate: (isShared: Boolean) -> Unit,
    onEdit: (tagId: String) -> Unit,
    onRemove: (tag: Tag) -> Unit,
    onRefresh: () -> Unit,
    onBack: () -> Unit
) {
    val listState = rememberLazyListState()
    // rememberSaveable keeps the search text across configuration changes and process recreation,
    // so the filtered list comes back the same.
    var keyword by rememberSaveable { mutableStateOf("") }
    // This is a three-way filter. Null shows every type, true keeps only SharedTag and false keeps
    // only PersonalTag, matching the All, Global and Personal tabs below.
    var isShared by rememberSaveable { mutableStateOf<Boolean?>(null) }

    // The match ignores case and works on substrings, so a keyword of "wo" keeps a tag named
    // "Work". Both filters are recomputed on every recomposition from the latest uiState.tags.
    val nameFilteredTagInfoList = uiState.tags.filter {
        it.tag.name.contains(keyword, true)
    }

    // The type filter runs on the name-filtered list, so what is shown is the intersection of both
    // filters.
    val displayTags = isShared.let {
        when (it) {
            true -> {
                nameFilteredTagInfoList.filter { tagInfo ->
                    tagInfo.tag is SharedTag
                }
            }

            false -> {
                nameFilteredTagInfoList.filter { tagInfo ->
                    tagInfo.tag is PersonalTag
                }
            }

            null -> nameFilteredTagInfoList
        }
    }

    // Keyed on Unit, this runs once each time the screen enters composition, not when createdTagId
    // later changes. It clears only the type filter and does not touch the keyword.
    LaunchedEffect(Unit) {
        if (createdTagId != null) {
            // To show the new created tag in panel, then clear the is shared filter
            isShared = null
            listState.animateScrollToItem(0)
        }
    }

    // The add action passes the selected tab as the new tag's shared flag. The All tab (null)
    // becomes false, so creating from All makes a personal tag.
    Scaffold(
        topBar = {
            C2AppBar(
                navigationIcon = {
                    C2BackButton(onClick = onBack)
                },
                title = when (uiState.sharedTagPermission) {
                    // Only the All permission gets the tag management title. Any other permission
                    // value shows the personal-tags title.
                    SharedTagPermission.All -> getS(R.string.title__tag_management)
                    else -> getS(R.string.action__manage_personal_tags_uppercase)
                },
                actions = listOf(
                    C2AppBarAction.Icon(
                        icon = C2Theme.icons.add,
                        resourceId = "add_tag",
                        contentDescription = "Add Tag",
                        onClick = {
                            onCreate(isShared ?: false)

                            // To show the new created tag in panel, reset search keyword and filter
                            keyword = ""
                            isShared = null
                        }
                    )
                )
            )
        }
    ) { innerPadding ->
        C2PullRefreshAnchor(
            modifier = Modifier.padding(paddingValues = innerPadding),
            refreshing = refreshState.isLoading(),
            onRefresh = onRefresh
        ) { pullRefreshState ->
            Column {
                // Input is capped at 64 characters. Each edit also resets the type tab to All, so
                // search results span both tag types.
                SearchBar(
                    value = keyword,
                    placeholder = getS(R.string.placeholder__search),
                    maxLength = 64,
                    onValueChange = {
                        keyword = it

                        // To show all items in panel, clear the is shared filter
                        isShared = null
                    }
                )

                // The type tabs appear only with the All permission. Without it, the user cannot
                // change isShared, and only the resets in this screen change it.
                AnimatedVisibility(visible = uiState.sharedTagPermission == SharedTagPermission.All) {
                    Column {
                        Row(
                            modifier = Modifier
                                .padding(horizontal = 6.dp)
                                .fillMaxWidth()
                        ) {
                            // Each tab is selected when isShared equals its value, so exactly one
                            // of the three tabs is highlighted at a time.
                            C2Tab(
                                text = getS(R.string.category__all),
                                resourceId = "all",
                                selected = isShared == null,
                                onClick = { isShared = null }
                            )
                            C2Tab(
                                text = getS(R.string.tag_type__personal_tag),
                                resourceId = "personal_tags",
                                selected = isShared == false,
                                onClick = { isShared = false }
                            )
                            C2Tab(
                                text = getS(R.string.tag_type__global_tag),
                                resourceId = "global_tags",
                                selected = isShared == true,
                                onClick = { isShared = true }
                            )
                        }

                        C2Divider()
                    }
                }

                // This holds the list's measured height in pixels, taken from onGloballyPositioned
                // and converted to dp below. It starts at 0, so the empty-state view has zero
                // height until the first layout pass reports a size.
                var layoutHeightPx by remember { mutableIntStateOf(0) }
                val layoutHeight = with(LocalDensity.current) { layoutHeightPx.toDp() }

                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .pullRefresh(pullRefreshState)
                        .onGloballyPositioned {
                            layoutHeightPx = it.size.height
                        },
                    state = listState
                ) {
                    // The empty-state view is an item inside the LazyColumn that carries the
                    // pullRefresh modifier, and it is given the list's full height. That lets a
                    // refresh be pulled even when no tag matches.
                    if (displayTags.isEmpty()) {
                        item {
                            NoItems(
                                modifier = Modifier.height(layoutHeight)
                            )
                        }
                    }

                    // Items are keyed by tag id, which lets animateItem animate insertions and
                    // removals and keeps scroll position tied to items. LazyColumn requires unique
                    // keys, so two tags with the same id would throw. A click and the edit action
                    // both open the editor, while delete passes the whole Tag.
                    itemsIndexed(items = displayTags, key = { _, tagInfo -> tagInfo.tag.id }) { _, tagInfo ->
                        TagListItem(
                            modifier = Modifier.animateItem(),
                            tag = tagInfo.tag,
                            count = tagInfo.count,
                            onClick = { onEdit(tagInfo.tag.id) },
                            onEdit = { onEdit(tagInfo.tag.id) },
                            onDelete = { onRemove(tagInfo.tag) },
                        )
                    }
                }
            }
        }
    }
}

/*
 * Shows a screen for picking which tags apply, in one of two layouts chosen by the view model's
 * state. TagSelectRoute gets a TagSelectViewModel from Koin, collects its four state flows with
 * lifecycle awareness, and wires its methods into TagSelectScreen as callbacks. TagSelectScreen
 * closes with the selected ids once saving succeeds, passes the dirty and loading flags to
 * LeaveGuard, and shows PersonalOnly or All under a loading mask. Both layouts filter tags by a
 * saved search keyword, ignoring case, and All can further narrow the list to personal or shared
 * tags.
 */
package com.zalvono.c2.password.feature.tagselect

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zalvono.c2.composable.control.LeaveGuard
import com.zalvono.c2.composable.control.rememberGuardState
import com.zalvono.c2.composable.layout.C2AppBarAction
import com.zalvono.c2.composable.layout.C2BaseListItem
import com.zalvono.c2.composable.layout.C2Checkbox
import com.zalvono.c2.composable.layout.C2Mask
import com.zalvono.c2.composable.layout.C2PullRefreshAnchor
import com.zalvono.c2.composable.layout.C2Scaffold
import com.zalvono.c2.composable.theme.C2Theme
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.composable.util.resourceId
import com.zalvono.c2.password.core.ui.R
import com.zalvono.c2.password.core.ui.tag.TagIcon
import com.zalvono.c2.password.core.ui.util.ActionState
import com.zalvono.c2.password.data.password.tag.model.PersonalTag
import com.zalvono.c2.password.data.password.tag.model.SharedTag
import com.zalvono.c2.password.data.password.tag.model.Tag
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.delay
import org.koin.androidx.compose.koinViewModel

/**
 * Navigation entry point. createdTagId carries back the id of a tag made on the edit screen;
 * onClose gets a set of ids on save or null on cancel.
 */
@Composable
fun TagSelectRoute(
    createdTagId: String?,
    onNavigateToTagEdit: (initialName: String?, autoApply: Boolean) -> Unit,
    onClose: (Set<String>?) -> Unit,
) {
    val viewModel = koinViewModel<TagSelectViewModel>()
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val quickCreateState by viewModel.quickCreateState.collectAsStateWithLifecycle()
    val saveState by viewModel.doneState.collectAsStateWithLifecycle()
    val refreshState by viewModel.refreshState.collectAsStateWithLifecycle()

    // Keyed on createdTagId, so it runs again only when the id changes. A null id does nothing.
    LaunchedEffect(createdTagId) {
        createdTagId?.let { viewModel.notifyTagCreated(it) }
    }

    TagSelectScreen(
        uiState = uiState,
        quickCreateState = quickCreateState,
        saveState = saveState,
        refreshState = refreshState,
        onCreate = onNavigateToTagEdit,
        onRefresh = viewModel::refresh,
        onQuickCreate = viewModel::quickCreate,
        onToggle = viewModel::toggle,
        onClose = onClose,
        onSave = viewModel::save,
    )
}

/**
 * Stateless body that turns the collected states into UI and forwards events upward.
 */
@Composable
private fun TagSelectScreen(
    uiState: TagSelectUiState,
    quickCreateState: ActionState<Unit>,
    saveState: ActionState<Unit>,
    refreshState: ActionState<Unit>,
    onRefresh: () -> Unit,
    onCreate: (initialName: String?, autoApply: Boolean) -> Unit,
    onQuickCreate: (String) -> Unit,
    onToggle: (String) -> Unit,
    onClose: (Set<String>?) -> Unit,
    onSave: () -> Unit,
) {
    // After a successful save nothing else is drawn. The effect is keyed on Unit, so onClose gets
    // uiState.selectedIds only once while this branch stays in composition.
    if (saveState.isSuccess) {
        LaunchedEffect(Unit) {
            onClose(uiState.selectedIds)
        }
        return
    }

    // Refresh is not counted here, so pulling to refresh does not show the mask or block leaving.
    // Its progress shows on the pull-refresh anchor instead.
    val isLoading = quickCreateState.isLoading || saveState.isLoading
    val guardState = rememberGuardState()
    // Receives the dirty flag, the loading flag, and a leave callback that closes with null, which
    // is the cancel result.
    LeaveGuard(uiState.isDirty, isLoading, guardState, { onClose(null) }) {}

    C2Mask(
        loading = isLoading,
    ) {

        // The when covers both subtypes used here; each branch maps back navigation to
        // onClose(null).
        when (uiState) {
            is TagSelectUiState.All -> {
                All(
                    all = uiState,
                    saveState = saveState,
                    refreshState = refreshState,
                    onClose = { onClose(null) },
                    onCreate = onCreate,
                    onRefresh = onRefresh,
                    onSave = onSave,
                    onToggle = onToggle,
                )
            }

            is TagSelectUiState.PersonalOnly -> {
                PersonalOnly(
                    only = uiState,
                    saveState = saveState,
                    refreshState = refreshState,
                    onQuickCreate = onQuickCreate,
                    onClose = { onClose(null) },
                    onRefresh = onRefresh,
                    onSave = onSave,
                    onToggle = onToggle,
                )
            }
        }
    }

}

/**
 * Layout for the PersonalOnly state. It offers quick create by name instead of going to the tag
 * edit screen.
 */
@Composable
private fun PersonalOnly(
    only: TagSelectUiState.PersonalOnly,
    saveState: ActionState<Unit>,
    refreshState: ActionState<Unit>,
    onQuickCreate: (String) -> Unit,
    onClose: () -> Unit,
    onRefresh: () -> Unit,
    onSave: () -> Unit,
    onToggle: (String) -> Unit,
) {
    val focusManager = LocalFocusManager.current
    // rememberSaveable keeps the keyword across configuration changes and process recreation.
    val searchKeyword = rememberSaveable { mutableStateOf("") }
    val listState = androidx.compose.foundation.lazy.rememberLazyListState()

    // An empty keyword matches every name, because every string contains "". For example, "wo"
    // matches both "Work" and "Password".
    val personalTags = only.tags.filter { it.name.contains(searchKeyword.value, ignoreCase = true) }

    // Scroll back to the top after a short delay
    LaunchedEffect(Unit) {
        // Keyed on Unit, so this runs once each time PersonalOnly enters composition.
        delay(100.milliseconds)
        listState.animateScrollToItem(0)
    }

    // The Save action is enabled only while the state is dirty and no save has succeeded yet.
    C2Scaffold(
        modifier = Modifier.resourceId("tag_select_screen"),
        title = getS(R.string.title__apply_personal_tags),
        actions = listOf(
            C2AppBarAction.Text(
                text = getS(R.string.action__save),
                enabled = only.isDirty && !saveState.isSuccess,
                resourceId = "save",
                contentDescription = getS(R.string.action__save),
                onClick = onSave
            )
        ),
        onBack = onClose,
    ) {
        C2PullRefreshAnchor(
            refreshing = refreshState.isLoading,
            onRefresh = onRefresh,
        ) {
            PersonalOnlyPullRefreshContent(
                it,
                only,
                searchKeyword,
                personalTags,
                onToggle,
                onQuickCreate,
                focusManager
            )
        }
    }
}

/**
 * Layout for the All state, with both personal and shared tags and a type filter.
 */
@Composable
private fun All(
    all: TagSelectUiState.All,
    saveState: ActionState<Unit>,
    refreshState: ActionState<Unit>,
    onClose: () -> Unit,
    onCreate: (initialName: String, autoApply: Boolean) -> Unit,
    onRefresh: () -> Unit,
    onSave: () -> Unit,
    onToggle: (String) -> Unit,
) {
    val focusManager = LocalFocusManager.current
    val searchKeyword = rememberSaveable { mutableStateOf("") }
    // The type is keyed on the keyword, so it goes back to null (all types) whenever the keyword
    // changes. For example, choosing shared and then typing "a" shows both kinds again.
    val type = rememberSaveable(searchKeyword.value) { mutableStateOf<Boolean?>(null) }

    val tabFilteredTags = all.tags.filter { it.name.contains(searchKeyword.value, ignoreCase = true) }
    // false keeps PersonalTag, true keeps SharedTag, and null keeps both. For example, with Work
    // as personal, Team as shared and type true, only Team remains.
    val tabFilteredTags2 = when (type.value) {
        false -> tabFilteredTags.filterIsInstance<PersonalTag>()
        true -> tabFilteredTags.filterIsInstance<SharedTag>()
        null -> tabFilteredTags
    }
    C2Scaffold(
        modifier = Modifier.resourceId("tag_select_screen"),
        title = getS(R.string.title__apply_tags),
        actions = listOf(
            C2AppBarAction.Text(
                text = getS(R.string.action__save),
                enabled = all.isDirty && !saveState.isSuccess,
                resourceId = "save",
                contentDescription = getS(R.string.action__save),
                onClick = onSave
            )
        ),
        onBack = onClose,
    ) {
        C2PullRefreshAnchor(
            refreshing = refreshState.isLoading,
            onRefresh = onRefresh,
        ){
            // TagSelectAllContent is given the type state, so it can change the filter. The value
            // it returns is then called with the anchor's content parameter.
            TagSelectAllContent(
                type,
                all,
                searchKeyword,
                tabFilteredTags2,
                onToggle,
                onCreate,
                focusManager
            )(it)
        }
    }
}

/**
 * One selectable row. Tapping the row and tapping the checkbox both call the same onToggle. The
 * tag name doubles as the row's resource id.
 */
@Composable
internal fun TagItem(
    modifier: Modifier = Modifier,
    tag: Tag,
    isSelected: Boolean,
    onToggle: () -> Unit,
) {
    C2BaseListItem(
        modifier = modifier,
        onClick = onToggle,
        resourceId = tag.name,
        horizontalPadding = C2Theme.paddings.M5,
        leading = {
            TagIcon(tag = tag)
        },
        trailing = {
            C2Checkbox(isSelected, { onToggle() })
        },
    ) {
        Text(
            text = tag.name,
            color = C2Theme.colors.LC1,
            style = C2Theme.typography.LF5,
        )
    }
}

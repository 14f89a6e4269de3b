/*
 * Renders a search app bar whose query text is held by the caller through value and onValueChange,
 * in one of two layouts picked by whether a title is given. Without a title the text field is
 * always shown, with a clear action while the query is non-empty. With a title, a local isFocused
 * flag switches between the title with a search action and the text field with a clear action.
 * While that flag is set, both system back and the back button clear focus instead of calling
 * onBack.
 */
package com.zalvono.c2.composable.layout

import androidx.activity.compose.BackHandler
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.style.TextOverflow
import com.zalvono.c2.composable.theme.C2Theme
import com.zalvono.c2.composable.util.resourceId

/**
 * Prefix for the title's resource id, giving "c2_search_app_bar_title".
 */
private const val ID = "c2_search_app_bar"

@Composable
fun C2SearchAppBar(
    title: String? = null,
    value: String,
    onValueChange: (String) -> Unit,
    onBack: () -> Unit,
    placeholder: String,
) {
    // A null title selects the layout with no title text.
    if (title == null) {
        Normal(
            value = value,
            onValueChange = onValueChange,
            onBack = onBack,
            placeholder = placeholder,
        )
    } else {
        Title(
            title = title,
            value = value,
            onValueChange = onValueChange,
            onBack = onBack,
            placeholder = placeholder,
        )
    }
}

@Composable
private fun Normal(
    value: String,
    onValueChange: (String) -> Unit,
    onBack: () -> Unit,
    placeholder: String,
) {
    C2BaseAppBar(
        leading = { C2BackButton(onClick = onBack) },
        actions = buildList {
            // The clear action exists only while there is text; its lambda is remembered on
            // onValueChange, so it is rebuilt only when that callback changes.
            if (value.isNotEmpty()) {
                add(
                    C2AppBarAction.Icon(
                        icon = C2Theme.icons.clear,
                        resourceId = "clear",
                        contentDescription = "Clear",
                        onClick = remember(onValueChange) { { onValueChange("") } },
                    )
                )
            }
        },
        content = {
            C2BasicTextField(
                value = value,
                onValueChange = onValueChange,
                placeholder = placeholder,
                singleLine = true,
            )
        },
    )
}

@Composable
private fun Title(
    title: String,
    value: String,
    onValueChange: (String) -> Unit,
    onBack: () -> Unit,
    placeholder: String,
) {
    val focusManager = LocalFocusManager.current
    // Kept locally, not by the caller; starting false means the title shows first.
    var isFocused by remember { mutableStateOf(false) }

    // Keyed only on focusManager; the lambda writes through the isFocused delegate, so its changes
    // still reach the state.
    val onClearFocus = remember(focusManager) {
        {
            isFocused = false
            focusManager.clearFocus()
        }
    }
    // System back is taken here only while editing; otherwise other handlers receive it.
    BackHandler(enabled = isFocused, onBack = onClearFocus)

    // While editing, the back button only leaves the search field
    val onNavigate = remember(focusManager, onBack) {
        {
            if (isFocused) onClearFocus()
            else onBack()
        }
    }
    C2BaseAppBar(
        leading = { C2BackButton(onClick = onNavigate) },
        actions = buildList {
            // Unfocused shows search, which sets isFocused and so swaps in the field; focused with
            // text shows clear; focused and empty shows no action.
            if (isFocused.not()) {
                add(
                    C2AppBarAction.Icon(
                        icon = C2Theme.icons.search,
                        resourceId = "search",
                        contentDescription = "Search",
                        onClick = remember { { isFocused = true } },
                    )
                )
            } else if (value.isNotEmpty()) {
                add(
                    C2AppBarAction.Icon(
                        icon = C2Theme.icons.clear,
                        resourceId = "clear",
                        contentDescription = "Clear",
                        onClick = remember(onValueChange) { { onValueChange("") } },
                    )
                )
            }
        },
        content = {
            if (isFocused || value.isNotEmpty()) {
                // The field stays visible after focus is cleared if text remains, for example
                // "abc", so the query is not hidden behind the title; onFocusChanged keeps
                // isFocused in step with the field's real focus.
                C2BasicTextField(
                    value = value,
                    onValueChange = onValueChange,
                    placeholder = placeholder,
                    singleLine = true,
                    onFocusChanged = remember { { isFocused = it } },
                )
            } else {
                // Reached only when not focused and the query is empty; long titles are cut to one
                // line with an ellipsis.
                Text(
                    text = title,
                    modifier = Modifier.resourceId("${ID}_title"),
                    color = C2Theme.colors.LC1,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = C2Theme.typography.LF3,
                )
            }
        },
    )
}

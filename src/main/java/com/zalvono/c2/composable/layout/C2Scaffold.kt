/*
 * Builds a screen frame on the Material Scaffold: a themed app bar on top, an optional snackbar
 * host and floating action button, and the caller's content in a Box that fills the space left
 * inside the scaffold's padding. The app bar's navigation icon and action list are derived from
 * the optional callbacks, and the menu options are passed through unchanged.
 */
package com.zalvono.c2.composable.layout

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.zalvono.c2.composable.theme.C2Theme
import com.zalvono.c2.composable.util.resourceId

/**
 * Prefix for the scaffold's resource id, giving "c2_scaffold_main".
 */
private const val ID = "c2_scaffold"

/**
 * Default arguments leave the bar with an empty title, no navigation icon, no actions and no menu.
 */
@Composable
fun C2Scaffold(
    modifier: Modifier = Modifier,
    title: String = "",
    backgroundColor: Color = C2Theme.colors.LC15,
    actions: List<C2AppBarAction>? = null,
    options: List<C2MenuOption>? = null,
    onBack: (() -> Unit)? = null,
    onClose: (() -> Unit)? = null,
    onSearch: (() -> Unit)? = null,
    floatingActionButton: (@Composable () -> Unit)? = null,
    snackbarHostState: SnackbarHostState? = null,
    content: @Composable BoxScope.() -> Unit,
) {
    // The padding that Scaffold hands to the content lambda makes room for the top bar, so content
    // is not drawn under it.
    Scaffold(
        modifier = modifier.resourceId("${ID}_main"),
        topBar = {
            C2AppBar(
                navigationIcon = onBack?.let {
                    {
                        // onBack is checked before onClose, so when both are given only the back
                        // button appears and onClose is never wired.
                        C2BackButton(onClick = onBack)
                    }
                } ?: onClose?.let {
                    {
                        C2IconButton(
                            icon = C2Theme.icons.clear,
                            resourceId = "close",
                            contentDescription = "Close",
                            onClick = it
                        )
                    }
                },
                title = title,
                actions = buildList {
                    // Search is added before the caller's actions, so it always comes first in the
                    // bar; with neither given the list is empty.
                    onSearch?.let {
                        add(
                            C2AppBarAction.Icon(
                                icon = C2Theme.icons.search,
                                resourceId = "search",
                                contentDescription = "Search",
                                onClick = it
                            )
                        )
                    }
                    actions?.let {
                        addAll(it)
                    }
                },
                menuOptions = options
            )
        },
        // The scaffold's own snackbar host state is ignored; only the caller's state is shown.
        snackbarHost = {
            if (snackbarHostState != null) {
                // With a null state the slot stays empty, so no snackbar can appear.
                SnackbarHost(snackbarHostState)
            }
        },
        floatingActionButton = {
            floatingActionButton?.invoke()
        },
        backgroundColor = backgroundColor,
    ) { innerPadding ->
        Box(
            modifier = Modifier.fillMaxSize().padding(innerPadding),
            content = content,
        )
    }
}

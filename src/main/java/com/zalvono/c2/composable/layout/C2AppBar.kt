/*
 * Builds a titled app bar by passing the navigation icon, actions, menu options and menu icon on
 * to C2BaseAppBar, and supplying a title as its content. The title is kept to a single line, and
 * any longer text ends in an ellipsis instead of wrapping.
 */
package com.zalvono.c2.composable.layout

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.style.TextOverflow
import com.zalvono.c2.composable.theme.C2Theme
import com.zalvono.c2.composable.util.resourceId

private const val ID = "c2_app_bar"

@Composable
fun C2AppBar(
    navigationIcon: (@Composable () -> Unit)? = null,
    title: String,
    actions: List<C2AppBarAction>? = null,
    menuOptions: List<C2MenuOption>? = null,
    menuIcon: Painter = C2Theme.icons.menu
) {
    // Null actions or options are passed on as null; how they are shown is up to C2BaseAppBar.
    C2BaseAppBar(
        leading = navigationIcon,
        actions = actions,
        options = menuOptions,
        menuIcon = menuIcon,
        content = {
            Text(
                text = title,
                modifier = Modifier
                    .resourceId(id = "${ID}_title"),
                color = C2Theme.colors.LC1,
                style = C2Theme.typography.LF3,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    )
}

/*
 * Builds a flat top app bar laid out left to right: an optional leading slot, a content slot that
 * fills the free width, icon or text actions, then an optional overflow menu. Themed gaps separate
 * the parts, and 12 dp pads both ends.
 */
package com.zalvono.c2.composable.layout

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import com.zalvono.c2.composable.theme.C2Theme
import com.zalvono.c2.composable.util.Width
import com.zalvono.c2.composable.util.chainIf
import com.zalvono.c2.composable.util.resourceId

/**
 * Prefix for the bar's resource id, which becomes "c2_base_app_bar_main".
 */
private const val ID = "c2_base_app_bar"

@Composable
fun C2BaseAppBar(
    leading: @Composable (() -> Unit)? = null,
    actions: List<C2AppBarAction>? = null,
    options: List<C2MenuOption>? = null,
    menuIcon: Painter = C2Theme.icons.menu,
    content: @Composable () -> Unit,
) {
    TopAppBar(
        modifier = Modifier.resourceId("${ID}_main"),
        backgroundColor = C2Theme.colors.AC102,
        elevation = 0.dp,
    ) {

        // Pairs with the 12 dp at the end so the bar's content is inset evenly on both sides.
        Width(12.dp)

        // The gap after leading is added only with it, so without leading just the 12 dp inset
        // comes before the content.
        if (leading != null) {
            leading()
            Width(C2Theme.paddings.M5)
        }

        // Weight 1 gives the content all width left by the fixed parts, pushing actions and menu
        // to the end.
        Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
            content()
        }

        actions?.let {
            // With three actions lastIndex is 2, and only a Text action at index 2 gets the
            // offset. A last Icon action gets none.
            val lastIndex = actions.lastIndex
            actions.forEachIndexed { index, action ->
                Width(C2Theme.paddings.M5)
                when (action) {
                    is C2AppBarAction.Icon -> C2IconButton(
                        icon = action.icon,
                        resourceId = action.resourceId,
                        enabled = action.enabled,
                        contentDescription = action.contentDescription,
                        onClick = action.onClick,
                    )

                    is C2AppBarAction.Text -> C2TextButton(
                        // the last text action is shifted towards the edge
                        modifier = Modifier.chainIf(index == lastIndex) { offset(x = 8.dp) },
                        text = action.text.uppercase(),
                        resourceId = action.resourceId,
                        enabled = action.enabled,
                        contentDescription = action.contentDescription,
                        onClick = action.onClick,
                    )
                }
            }
        }

        // An empty but non-null options list still shows the menu button.
        if (options != null) {
            Width(C2Theme.paddings.M5)
            C2MenuButton(options, menuIcon)
        }

        Width(12.dp)
    }
}

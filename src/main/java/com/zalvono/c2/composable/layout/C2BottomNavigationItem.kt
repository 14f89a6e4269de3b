package com.zalvono.c2.composable.layout

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.zalvono.c2.composable.theme.C2Theme
import com.zalvono.c2.composable.util.resourceId

private const val ID = "c2_bottom_navigation_item"

/**
 * One destination of a BottomNavigation bar; the icons are drawable ids, the filled one shown
 * while selected.
 */
@Composable
fun RowScope.C2BottomNavigationItem(
    selected: Boolean,
    selectedIcon: Int,
    unselectedIcon: Int,
    label: String,
    onClick: () -> Unit,
) {
    BottomNavigationItem(
        selected = selected,
        onClick = onClick,
        icon = { Icon(painterResource(if (selected) selectedIcon else unselectedIcon), contentDescription = null) },
        modifier = Modifier.resourceId("${ID}_main_${label}_$selected"),
        label = { Text(text = label, style = C2Theme.typography.LF10) },
        selectedContentColor = C2Theme.colors.AC4,
        unselectedContentColor = C2Theme.colors.LC6,
    )
}

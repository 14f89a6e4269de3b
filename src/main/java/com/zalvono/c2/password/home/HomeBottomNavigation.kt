/*
 * Renders the home screen's bottom navigation bar with one item per entry in Route.scaffoldRoutes,
 * in that list's order. The selected item comes from the observed currentScaffoldRoute state.
 * Tapping an item passes its route to navigateScaffoldRoute on the shared nav controller.
 */
package com.zalvono.c2.password.home

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.BottomNavigation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

import com.zalvono.c2.composable.layout.C2BottomNavigationItem
import com.zalvono.c2.composable.theme.C2Theme
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.composable.util.resourceId
import com.zalvono.c2.password.core.ui.Route

@Composable
fun AnimatedVisibilityScope.HomeBottomNavigation(
    navController: NavHostController,
    currentScaffoldRoute: State<Route.ScaffoldRoute?>
) {
    BottomNavigation(
        modifier = Modifier.resourceId("bottom_navigation"),
        backgroundColor = C2Theme.colors.AC102,
        contentColor = C2Theme.colors.LC6,
        elevation = 0.dp,
        content = {
            Route.scaffoldRoutes.forEach { route ->
                val label = getS(route.labelId)
                // Reading the State value during composition makes the bar recompose when the
                // route changes; a null route leaves every item unselected.
                val selected = route == currentScaffoldRoute.value
                // Labels are resolved through getS on each composition, and icons switch between
                // selected and unselected resource ids.
                C2BottomNavigationItem(
                    selected = selected,
                    selectedIcon = route.selectedIconId,
                    unselectedIcon = route.unselectedIconId,
                    label = label,
                    onClick = {
                        navController.navigateScaffoldRoute(route)
                    }
                )
            }
        }
    )
}
